/*
 * Carries a paged list of chat groups together with a service version string, a HasException flag
 * and an error holder. ObjectDataBean holds the paging counters and the list of ReturnObjectBean
 * group entries. The Exception type used here is the nested class declared at the end of this
 * file, which holds only a message.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.util.List;

public class GetMyCmsChatGroupbEAN {

    private String ServiceVersion;
    private ObjectDataBean ObjectData;
    /**
     * Inside this class the simple name Exception resolves to the nested member class, not
     * java.lang.Exception, because a member type shadows the implicitly imported one. The same
     * applies to the getter and setter below.
     */
    private Exception Exception;
    /**
     * This flag is kept apart from the Exception field, and no code here keeps the two in step.
     * Both must be set for them to agree.
     */
    private boolean HasException;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        this.Exception = exception;
    }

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

    /**
     * One page of results. RowsCount, PageCount, CurrentPage and PageSize are plain ints with no
     * checks relating them to each other or to the list size. ReturnObject stays null until it is
     * set.
     */
    public static class ObjectDataBean {

        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        private List<ReturnObjectBean> ReturnObject;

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

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * One chat group entry: Gid, HeadPic, Name and Remark strings plus a member count that
         * defaults to 0.
         */
        public static class ReturnObjectBean {

            private int ChatGroupMemberCount;
            private String Gid;
            private String HeadPic;
            private String Name;
            private String Remark;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public int getChatGroupMemberCount() {
                return ChatGroupMemberCount;
            }

            public void setChatGroupMemberCount(int ChatGroupMemberCount) {
                this.ChatGroupMemberCount = ChatGroupMemberCount;
            }
        }
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing instance, as in
     * outer.new Exception(). The static ObjectDataBean classes can be created on their own.
     */
    public class Exception{

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
