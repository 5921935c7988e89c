/*
 * Holds a category-list response. An envelope with a service version string and an exception flag
 * wraps one ObjectDataBean. That bean splits categories into a MyCategories list and a
 * RemovedCategories list, next to a show flag and a count. The two lists use separate classes with
 * identical fields, so moving an entry from one list to the other means building a new object and
 * copying Gid, Name, IsMove and Url. Getters return fields unchanged, so absent lists come back
 * null.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class GetCmsCategoryBean {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * A bare flag with no message beside it. ObjectData is not cleared or checked against it, so a
     * caller must test ObjectData for null whatever this flag says.
     */
    private boolean HasException;

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    public static class ObjectDataBean {

        /**
         * IsShowCategory, and the IsMove fields of both category beans, are strings rather than
         * booleans, so tests on them must compare text; null means the value was never set.
         */
        private String IsShowCategory;
        /**
         * An int that reads as 0 when never set; nothing here checks it against the size of
         * MyCategories.
         */
        private int NoMoveCount;
        private List<MyCategoriesBean> MyCategories;
        private List<RemovedCategoriesBean> RemovedCategories;

        public int getNoMoveCount() {
            return NoMoveCount;
        }

        public void setNoMoveCount(int NoMoveCount) {
            this.NoMoveCount = NoMoveCount;
        }

        public String getIsShowCategory() {
            return IsShowCategory;
        }

        public void setIsShowCategory(String IsShowCategory) {
            this.IsShowCategory = IsShowCategory;
        }

        public List<MyCategoriesBean> getMyCategories() {
            return MyCategories;
        }

        public void setMyCategories(List<MyCategoriesBean> MyCategories) {
            this.MyCategories = MyCategories;
        }

        public List<RemovedCategoriesBean> getRemovedCategories() {
            return RemovedCategories;
        }

        public void setRemovedCategories(List<RemovedCategoriesBean> RemovedCategories) {
            this.RemovedCategories = RemovedCategories;
        }

        /**
         * List entries are kept in the order stored; no sorting or de-duplication by Gid happens
         * in this class.
         */
        public static class MyCategoriesBean {

            private String Gid;
            private String Name;
            private String IsMove;
            private String Url;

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

            public String getIsMove() {
                return IsMove;
            }

            public void setIsMove(String IsMove) {
                this.IsMove = IsMove;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }

        /**
         * Has the same four fields as MyCategoriesBean but is a distinct type, so a
         * List<MyCategoriesBean> cannot hold these entries. A field added to one class must be
         * added to the other by hand if the two lists are to stay alike.
         */
        public static class RemovedCategoriesBean {

            private String Gid;
            private String Name;
            private String IsMove;
            private String Url;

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

            public String getIsMove() {
                return IsMove;
            }

            public void setIsMove(String IsMove) {
                this.IsMove = IsMove;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }
}
