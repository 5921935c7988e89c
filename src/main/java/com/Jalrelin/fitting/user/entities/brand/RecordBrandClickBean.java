/*
 * Holds an ObjectDataBean with Status and Message strings, plus a ServiceVersion string and a
 * HasException flag. Both classes override toString to print their fields, and the outer one
 * embeds the inner's text through string concatenation.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class RecordBrandClickBean {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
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

    @Override
    public String toString() {
        // Concatenation calls ObjectData's toString, or prints the text null when it is unset, so
        // the output has the form RecordBrandClickBean{ObjectData=null, ServiceVersion='x',
        // HasException=false}.
        return "RecordBrandClickBean{" +
                "ObjectData=" + ObjectData +
                ", ServiceVersion='" + ServiceVersion + '\'' +
                ", HasException=" + HasException +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer instance and attached with setObjectData.
     */
    public static class ObjectDataBean {
        private String Status;
        private String Message;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        @Override
        public String toString() {
            return "ObjectDataBean{" +
                    "Status='" + Status + '\'' +
                    ", Message='" + Message + '\'' +
                    '}';
        }
    }
}
