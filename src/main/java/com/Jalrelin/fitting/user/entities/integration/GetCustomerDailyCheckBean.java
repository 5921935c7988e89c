/*
 * Wraps a daily check-in response as a success flag, a message and a Result payload; Result
 * gathers the point total, reminder and rule texts, image strings, a run count, a daily earning
 * figure, the list of recent days and the daily task list. Readers check isSuccess and then
 * getResult(), which is null when no payload was set, before walking into the two lists. Every
 * getter returns the stored value without defaults, so unset strings and lists are null and unset
 * ints are 0.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper does not implement Serializable while Result and its nested models do, so Result is
 * the part that can be passed through Java serialization on its own.
 */
public class GetCustomerDailyCheckBean {

    /**
     * Primitive, so it reads false unless set true.
     */
    private boolean success;
    private String msg;
    private Result result;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Carries the same check-in fields as ActivityCheckBean under lowercase names, plus fpoint,
     * dailyearn and dailyTaskLists; the two are separate types, so values must be copied field by
     * field to move between them.
     */
    public static class Result implements Serializable{

        private int fpoint;
        /**
         * Stored without a range check; an unset value reads 0.
         */
        private int dailyRemindShow;
        private String dailyRemind;
        private String dailyCheckRule;
        private String dailyCheckRemindImage;
        private String dailyCheckImage;
        private String dailyCheckBackgroundImage;
        private int alreadyLasts;
        /**
         * Plain int set on its own; nothing here derives it from fpoint or alreadyLasts.
         */
        private int dailyearn;
        /**
         * Both lists are returned as the same references the setters received, so edits by a
         * caller change the bean, and either is null until set.
         */
        private List<RecentCheckModel> recentChecks;
        private List<TasksListsModel> dailyTaskLists;

        public void setFpoint(int fpoint) {
            this.fpoint = fpoint;
        }

        public void setDailyRemindShow(int dailyRemindShow) {
            this.dailyRemindShow = dailyRemindShow;
        }

        public void setDailyRemind(String dailyRemind) {
            this.dailyRemind = dailyRemind;
        }

        public void setDailyCheckRule(String dailyCheckRule) {
            this.dailyCheckRule = dailyCheckRule;
        }

        public void setDailyCheckRemindImage(String dailyCheckRemindImage) {
            this.dailyCheckRemindImage = dailyCheckRemindImage;
        }

        public void setDailyCheckImage(String dailyCheckImage) {
            this.dailyCheckImage = dailyCheckImage;
        }

        public void setDailyCheckBackgroundImage(String dailyCheckBackgroundImage) {
            this.dailyCheckBackgroundImage = dailyCheckBackgroundImage;
        }

        public void setAlreadyLasts(int alreadyLasts) {
            this.alreadyLasts = alreadyLasts;
        }

        public void setDailyearn(int dailyearn) {
            this.dailyearn = dailyearn;
        }

        public void setRecentChecks(List<RecentCheckModel> recentChecks) {
            this.recentChecks = recentChecks;
        }

        public void setDailyTaskLists(List<TasksListsModel> dailyTaskLists) {
            this.dailyTaskLists = dailyTaskLists;
        }

        public int getFpoint() {
            return fpoint;
        }

        public int getDailyRemindShow() {
            return dailyRemindShow;
        }

        public String getDailyRemind() {
            return dailyRemind;
        }

        public String getDailyCheckRule() {
            return dailyCheckRule;
        }

        public String getDailyCheckRemindImage() {
            return dailyCheckRemindImage;
        }

        public String getDailyCheckImage() {
            return dailyCheckImage;
        }

        public String getDailyCheckBackgroundImage() {
            return dailyCheckBackgroundImage;
        }

        public int getAlreadyLasts() {
            return alreadyLasts;
        }

        public int getDailyearn() {
            return dailyearn;
        }

        public List<RecentCheckModel> getRecentChecks() {
            return recentChecks;
        }

        public List<TasksListsModel> getDailyTaskLists() {
            return dailyTaskLists;
        }

        /**
         * One recent day: a label, an int check flag and the gift description and icon; it
         * implements Serializable so it can travel with Result.
         */
        public static class RecentCheckModel implements Serializable{

            private String recentName;
            private int isChecked;
            private String giftDescription;
            private String giftIconImage;

            public String getRecentName() {
                return recentName;
            }

            public int getIsChecked() {
                return isChecked;
            }

            public String getGiftDescription() {
                return giftDescription;
            }

            public String getGiftIconImage() {
                return giftIconImage;
            }

            public void setRecentName(String recentName) {
                this.recentName = recentName;
            }

            public void setIsChecked(int isChecked) {
                this.isChecked = isChecked;
            }

            public void setGiftDescription(String giftDescription) {
                this.giftDescription = giftDescription;
            }

            public void setGiftIconImage(String giftIconImage) {
                this.giftIconImage = giftIconImage;
            }
        }

        /**
         * One daily task with an id, texts, an icon, an int status, an actkey/actvalue string pair
         * and an int finish value. It is a distinct type from GetCustomerFpointsAndTasksBean's
         * TasksListsModel even though the fields match, so instances cannot be passed between the
         * two without copying.
         */
        public static class TasksListsModel implements Serializable{

            private String taskId;
            private String taskTitle;
            private String taskDescription;
            private String taskIconImage;
            /**
             * taskStatus and taskFinish are separate ints with no check tying them together; each
             * reads 0 when unset.
             */
            private int taskStatus;
            /**
             * actkey and actvalue are kept as a raw string pair; nothing in this class interprets
             * them.
             */
            private String actkey;
            private String actvalue;
            private int taskFinish;

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            public void setTaskDescription(String taskDescription) {
                this.taskDescription = taskDescription;
            }

            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }

            public void setActkey(String actkey) {
                this.actkey = actkey;
            }

            public void setActvalue(String actvalue) {
                this.actvalue = actvalue;
            }

            public void setTaskFinish(int taskFinish) {
                this.taskFinish = taskFinish;
            }

            public void setTaskIconImage(String taskIconImage) {
                this.taskIconImage = taskIconImage;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTaskDescription() {
                return taskDescription;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public String getActkey() {
                return actkey;
            }

            public String getActvalue() {
                return actvalue;
            }

            public int getTaskFinish() {
                return taskFinish;
            }

            public String getTaskIconImage() {
                return taskIconImage;
            }
        }
    }
}
