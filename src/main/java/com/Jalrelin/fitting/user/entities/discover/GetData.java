/*
 * Wraps a response whose payload is a row count plus a list of entries, each pairing an id, a user
 * id and a blog string, alongside a failure flag and a message wrapper. The fields are public and
 * also have accessors, so direct access and the accessors read and write the same state. Every
 * nested type is a non-static inner class, so building any of them with new needs an enclosing
 * instance.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class GetData {

    public Exception Exception;
    public boolean HasException;
    public ObjectData ObjectData;

    /**
     * The fully qualified names make these return and parameter types point at the nested classes
     * explicitly. This matters here because fields named Exception and ObjectData share those
     * simple names.
     */
    public com.Jalrelin.fitting.user.entities.discover.GetData.Exception getException() {
        return Exception;
    }

    public void setException(com.Jalrelin.fitting.user.entities.discover.GetData.Exception exception) {
        Exception = exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean value) {
        this.HasException = value;
    }

    public com.Jalrelin.fitting.user.entities.discover.GetData.ObjectData getObjectData() {
        return ObjectData;
    }

    public void setObjectData(com.Jalrelin.fitting.user.entities.discover.GetData.ObjectData objectData) {
        ObjectData = objectData;
    }

    /**
     * An inner class, so it needs a GetData instance to be constructed with new.
     */
    public class ObjectData {

        public int RowsCount;
        /**
         * The accessors for this field are named getList and setList while the field itself is
         * ReturnObject. A field-name mapping therefore binds "ReturnObject", while bean-property
         * tools see a property called "list". RowsCount is a separate number and is never derived
         * from this list's size.
         */
        private List<com.Jalrelin.fitting.user.entities.discover.GetData.ObjectData.ReturnObject> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int value) {
            this.RowsCount = value;
        }

        public List<com.Jalrelin.fitting.user.entities.discover.GetData.ObjectData.ReturnObject> getList() {
            return ReturnObject;
        }

        public void setList(List<com.Jalrelin.fitting.user.entities.discover.GetData.ObjectData.ReturnObject> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * Each entry is an inner class of ObjectData, so creating one with new needs an ObjectData
         * instance.
         */
        public class ReturnObject {
            public String Gid;
            public String UserGid;
            public String Blog;

            public String getGid() {
                return Gid;
            }

            public void setGid(String value) {
                this.Gid = value;
            }

            public String getUserGid() {
                return UserGid;
            }

            public void setUserGid(String value) {
                this.UserGid = value;
            }

            public String getBlog() {
                return Blog;
            }

            public void setBlog(String value) {
                this.Blog = value;
            }
        }

    }

    /**
     * Shadows java.lang.Exception throughout GetData; it is not throwable and holds only a message
     * string.
     */
    public class Exception {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String value) {
            this.Message = value;
        }
    }
}
