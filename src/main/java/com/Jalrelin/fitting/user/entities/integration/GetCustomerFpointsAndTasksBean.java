/*
 * Models a points-and-tasks response: a success flag, a message and a Result holding a point
 * total, a background image string and tasks grouped by type, each group with its own task list.
 * Each type here exposes only getters and no constructors, so the fields can be filled only by
 * reflection or by Java deserialization of Result, and they are read back unchanged.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.io.Serializable;
import java.util.List;

/**
 * Only Result and its nested types implement Serializable; the wrapper does not.
 */
public class GetCustomerFpointsAndTasksBean {

    private boolean success;
    private String msg;
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private int fpoint;
        private String fpointBackgroundImage;
        private List<TaskGroupsModel> taskGroups;

        public int getFpoint() {
            return fpoint;
        }

        public String getFpointBackgroundImage() {
            return fpointBackgroundImage;
        }

        public List<TaskGroupsModel> getTaskGroups() {
            return taskGroups;
        }

        public static class TaskGroupsModel implements Serializable {

            /**
             * taskType and taskName label the group; tasksLists holds its tasks in received order,
             * or is null when absent.
             */
            private String taskType;
            private String taskName;
            private List<TasksListsModel> tasksLists;

            public String getTaskType() {
                return taskType;
            }

            public String getTaskName() {
                return taskName;
            }

            public List<TasksListsModel> getTasksLists() {
                return tasksLists;
            }

            /**
             * Has the same field set as GetCustomerDailyCheckBean's task model but is a separate
             * type, so code handling both needs separate paths or a copy.
             */
            public static class TasksListsModel implements Serializable {

                private String taskId;
                private String taskTitle;
                private String taskDescription;
                private String taskIconImage;
                private int taskStatus;
                private String actkey;
                private String actvalue;
                private int taskFinish;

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
}
