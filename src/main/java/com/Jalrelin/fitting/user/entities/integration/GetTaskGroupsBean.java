/*
 * Holds a user's current point total, a background image reference and a list of task groups. Each
 * GroupListBean pairs one CategoryBean with a NewTaskList and a TaskList of TaskListBean entries,
 * and each task in turn carries its own CategoryBeanX. Data only flows through setters and
 * getters. The one added behaviour is that a group's getNewTaskList never returns null.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.util.ArrayList;
import java.util.List;

public class GetTaskGroupsBean {

    private int CurrentPoint;
    private String PointBackgroundImage;
    /**
     * This list stays null until setGroupList is called. Its getter has no guard, so callers must
     * check for null before iterating.
     */
    private List<GroupListBean> GroupList;

    public int getCurrentPoint() {
        return CurrentPoint;
    }

    public void setCurrentPoint(int currentPoint) {
        CurrentPoint = currentPoint;
    }

    public String getPointBackgroundImage() {
        return PointBackgroundImage;
    }

    public void setPointBackgroundImage(String pointBackgroundImage) {
        PointBackgroundImage = pointBackgroundImage;
    }

    public List<GroupListBean> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        GroupList = groupList;
    }

    /**
     * One task group. The category and both task lists are set independently, and nothing checks
     * that a task's own Category matches this group's Category.
     */
    public static class GroupListBean {

        private CategoryBean Category;
        private List<TaskListBean> NewTaskList;
        private List<TaskListBean> TaskList;

        /**
         * When NewTaskList is null this returns a new empty ArrayList each call without storing
         * it, so additions to that returned list are dropped. It mirrors the getter of the same
         * name in GetEverydayTasksBean.
         */
        public List<TaskListBean> getNewTaskList() {
            if(NewTaskList == null)
                return new ArrayList<>();
            return NewTaskList;
        }

        public void setNewTaskList(List<TaskListBean> newTaskList) {
            NewTaskList = newTaskList;
        }

        public CategoryBean getCategory() {
            return Category;
        }

        public void setCategory(CategoryBean Category) {
            this.Category = Category;
        }

        /**
         * Unlike getNewTaskList, this returns the field as stored, so it is null until setTaskList
         * is called.
         */
        public List<TaskListBean> getTaskList() {
            return TaskList;
        }

        public void setTaskList(List<TaskListBean> TaskList) {
            this.TaskList = TaskList;
        }

        /**
         * The group's category: Gid, Name and an int Sort that defaults to 0.
         */
        public static class CategoryBean {

            private String Gid;
            private String Name;
            private int Sort;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }
        }

        /**
         * One task within a group. It holds the same fields as GetEverydayTasksBean.TaskListBean
         * plus a Category, but the two are distinct types. Moving tasks between the beans
         * therefore needs a field-by-field copy.
         */
        public static class TaskListBean {

            private String Gid;
            private String Name;
            /**
             * Typed as CategoryBeanX rather than CategoryBean. The two classes have identical
             * fields but are unrelated types, so a group's CategoryBean cannot be assigned here
             * directly.
             */
            private CategoryBeanX Category;
            private int Sort;
            private String Description;
            private String AppUIJson;
            private String Logo;
            private String Tip;
            private boolean Success;
            private String TaskStatus;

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

            public CategoryBeanX getCategory() {
                return Category;
            }

            public void setCategory(CategoryBeanX Category) {
                this.Category = Category;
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

            public boolean isSuccess() {
                return Success;
            }

            public void setSuccess(boolean success) {
                Success = success;
            }

            public String getTaskStatus() {
                return TaskStatus;
            }

            public void setTaskStatus(String TaskStatus) {
                this.TaskStatus = TaskStatus;
            }

            /**
             * The per-task category, with the same Gid, Name and Sort fields as CategoryBean and
             * no link to it.
             */
            public static class CategoryBeanX {

                private String Gid;
                private String Name;
                private int Sort;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }
            }
        }
    }
}
