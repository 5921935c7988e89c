/*
 * Carries a paged list of recommended chat groups, alongside a service version string, a
 * HasException flag and a nested error holder with a message. The layout matches
 * GetMyCmsChatGroupbEAN, but every nested class here is a separate type. Each group entry adds
 * certification, owner, type name and a local checked flag.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.util.List;

public class GetRecommendChatGroupBean {

    private String ServiceVersion;
    private ObjectDataBean ObjectData;
    /**
     * The explicit qualification names the nested Exception class declared at the end of this
     * file. It is the same type an unqualified Exception would resolve to inside this class, not
     * java.lang.Exception.
     */
    private GetRecommendChatGroupBean.Exception Exception;
    /**
     * Nothing here ties this flag to whether the Exception field is null; callers must set each
     * one themselves.
     */
    private boolean HasException;

    public GetRecommendChatGroupBean.Exception getException() {
        return Exception;
    }

    public void setException(GetRecommendChatGroupBean.Exception exception) {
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
     * A static nested class, so it can be created without an outer instance. Its paging counters
     * are unvalidated ints, and ReturnObject is null until it is set.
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
         * One recommended group. It has the same five fields as the group entry in
         * GetMyCmsChatGroupbEAN plus CertifiedUI, OwnerNickName and TypeName. Because it is a
         * distinct class, entries cannot be assigned across the two beans without copying each
         * field.
         */
        public static class ReturnObjectBean {

            private int ChatGroupMemberCount;
            private String Gid;
            private String HeadPic;
            private String Name;
            private String Remark;

            private String CertifiedUI;
            private String OwnerNickName;

            private String TypeName;

            /**
             * This flag has no link to the other fields and defaults to false. Its accessors are
             * isChecked and setChecked, so JavaBeans introspection exposes it as a property named
             * checked, not isChecked.
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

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

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public String getCertifiedUI() {
                return CertifiedUI;
            }

            public void setCertifiedUI(String certifiedUI) {
                this.CertifiedUI = certifiedUI;
            }

            public String getOwnerNickName() {
                return OwnerNickName;
            }

            public void setOwnerNickName(String ownerNickName) {
                this.OwnerNickName = ownerNickName;
            }
        }
    }

    /**
     * A non-static inner class, so creating one needs an enclosing GetRecommendChatGroupBean, as
     * in outer.new Exception().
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
}
