/*
 * Holds a paged list of tag-type entries along with status fields. The outer object carries a
 * status flag, a version string and an error holder. ObjectDataBean carries paging counts and the
 * list, and each ReturnObjectBean is one entry. All the types are mutable holders with getters and
 * setters and no checks, so nothing links the counts to the list size, or HasException to
 * Exception.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import java.util.List;

public class GetCmsCreativityCityTagTypeListBean {

    private ObjectDataBean ObjectData;
    /**
     * Exception here resolves to the nested class declared at the bottom, not java.lang.Exception,
     * because the member class shadows it throughout this class body.
     */
    private Exception Exception;
    private String ServiceVersion;
    private boolean HasException;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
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

    /**
     * Because of the is-prefix, JavaBeans tools see this pair as the property hasException, not as
     * the field name HasException.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    public static class ObjectDataBean {

        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * Null until setReturnObject is called; the getter returns this same reference rather than
         * a copy, so edits through it change this holder.
         */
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

        public static class ReturnObjectBean {

            private String CertifiedUI;
            private String Gid;
            private String Name;
            private int Sort;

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

            public String getCertifiedUI() {
                return CertifiedUI;
            }

            public void setCertifiedUI(String CertifiedUI) {
                this.CertifiedUI = CertifiedUI;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }
        }
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an existing
     * outer instance, as in outer.new Exception().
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
