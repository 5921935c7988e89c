/*
 * Response envelope with a string Status, a Message and a nested DataBean holding BizToken,
 * RequestId and Url. Unlike StatusBean, its getters return null for missing values instead of "",
 * so callers must null-check before calling equals on Status.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class DetectAuthBean {

    /**
     * Status : 200
     * Message :
     * Data : {"BizToken":"...","RequestId":"...","Url":"..."}
     */

    private String Status;
    private String Message;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested payload; all three fields are strings returned unchanged, and the whole Data
     * object may be null when the envelope carries none.
     */
    public static class DataBean {

        private String BizToken;
        private String RequestId;
        private String Url;

        public String getBizToken() {
            return BizToken;
        }

        public void setBizToken(String BizToken) {
            this.BizToken = BizToken;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }


    }
}
