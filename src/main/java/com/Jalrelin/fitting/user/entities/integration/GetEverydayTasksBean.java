/*
 * Holds one user's current point total, a per-day point value and two lists of task entries, each
 * entry a nested TaskListBean with status, display text and a sort number. Every member is a plain
 * getter and setter pair except getNewTaskList, which never returns null. The two lists are
 * independent: nothing here copies, merges or orders entries between NewTaskList and TaskList.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.util.ArrayList;
import java.util.List;

public class GetEverydayTasksBean {

    private int CurrentPoint;
    private int OneDayPoint;
    private List<TaskListBean> NewTaskList;

    /**
     * When NewTaskList is null this returns a fresh empty ArrayList that is not stored in the
     * field. Callers can loop over the result without a null check, but anything they add to it is
     * lost. For example, before any call to setNewTaskList, two calls return two different empty
     * lists.
     */
    public List<TaskListBean> getNewTaskList() {
        if(NewTaskList == null)
            return new ArrayList<>();
        return NewTaskList;
    }

    public void setNewTaskList(List<TaskListBean> newTaskList) {
        NewTaskList = newTaskList;
    }

    /**
     * Unlike NewTaskList, this list has no null guard, so getTaskList returns null until
     * setTaskList is called.
     */
    private List<TaskListBean> TaskList;

    public int getCurrentPoint() {
        return CurrentPoint;
    }

    public void setCurrentPoint(int currentPoint) {
        CurrentPoint = currentPoint;
    }

    public int getOneDayPoint() {
        return OneDayPoint;
    }

    public void setOneDayPoint(int oneDayPoint) {
        OneDayPoint = oneDayPoint;
    }

    public List<TaskListBean> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        TaskList = taskList;
    }

    /**
     * One task entry. Success defaults to false and Sort to 0 until set. TaskStatus is a free
     * string that nothing in this class checks.
     */
    public static class TaskListBean {

        private boolean Success;
        private String Gid;
        private String Name;
        private int Sort;
        private String Description;
        private String AppUIJson;
        private String Logo;
        private String Tip;
        private String TaskStatus;

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getAppUIJson() {
            return AppUIJson;
        }

        public void setAppUIJson(String AppUIJson) {
            this.AppUIJson = AppUIJson;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getTip() {
            return Tip;
        }

        public void setTip(String Tip) {
            this.Tip = Tip;
        }

        public String getTaskStatus() {
            return TaskStatus;
        }

        public void setTaskStatus(String TaskStatus) {
            this.TaskStatus = TaskStatus;
        }
    }
}
