/*
 * Holds one parsed, paged reply of entries: a version string, an error flag with an inner message
 * wrapper, and a page object. Each row in the page carries an id, a name, image strings, a
 * description, and several flags and counts. All classes are plain holders with getters and
 * setters and no checks, so paging values and row counts stay as set and are never recomputed.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

public class GetCmsCreativityCityListBean {

    /**
     * Uses the inner Exception class below, which hides java.lang.Exception by simple name in this
     * file.
     */
    private Exception Exception;
    private String ServiceVersion;
    /**
     * False until set, and independent of whether Exception holds a value.
     */
    private boolean HasException;

    private ObjectDataBean ObjectData;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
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

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    /**
     * Non-static inner class, so an instance is created through an enclosing bean, as in list.new
     * Exception().
     */
    public class Exception {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }

    /**
     * Paging numbers are stored without cross-checks. RowsCount 45 with PageSize 20 does not force
     * PageCount to 3, and the size of ReturnObject is not compared with PageSize.
     */
    public static class ObjectDataBean {
        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;

        /**
         * Null until set, and the getter returns the held list itself rather than a copy.
         */
        private java.util.List<ReturnObjectBean> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int RowsCount) {
            this.RowsCount = RowsCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public java.util.List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(java.util.List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * Has the same leading fields as CreativityCityModelBean in the detail bean. Here the two
         * counts are strings rather than int, and there are no article or picture counts.
         */
        public static class ReturnObjectBean {
            private String Gid;
            private String Name;
            private String HeadPic;
            private String Description;
            /**
             * Enable is a free string; nothing here maps it to true or false.
             */
            private String Enable;
            private String BaseMap;
            private String TagTypeGid;
            /**
             * Counts are kept as strings, so arithmetic needs a parse first. For example,
             * Integer.parseInt("12") gives 12, while a null or non-numeric value makes it throw
             * NumberFormatException.
             */
            private String CityUserCount;
            private String CityAttentionCount;
            /**
             * IsAttention is also a string; no code here turns it into a boolean.
             */
            private String IsAttention;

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

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getEnable() {
                return Enable;
            }

            public void setEnable(String Enable) {
                this.Enable = Enable;
            }

            public String getBaseMap() {
                return BaseMap;
            }

            public void setBaseMap(String BaseMap) {
                this.BaseMap = BaseMap;
            }

            public String getTagTypeGid() {
                return TagTypeGid;
            }

            public void setTagTypeGid(String TagTypeGid) {
                this.TagTypeGid = TagTypeGid;
            }

            public String getCityUserCount() {
                return CityUserCount;
            }

            public void setCityUserCount(String CityUserCount) {
                this.CityUserCount = CityUserCount;
            }

            public String getCityAttentionCount() {
                return CityAttentionCount;
            }

            public void setCityAttentionCount(String CityAttentionCount) {
                this.CityAttentionCount = CityAttentionCount;
            }

            public String getIsAttention() {
                return IsAttention;
            }

            public void setIsAttention(String IsAttention) {
                this.IsAttention = IsAttention;
            }
        }
    }
}
