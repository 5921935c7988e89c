/*
 * Carries a single entry, an identifier and its content, beside the success flag and message. The
 * result is one object, not a list. Values pass through the setters and getters unchanged.
 */
package com.Jalrelin.fitting.user.entities.login;

import java.io.Serializable;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class ConfigBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null until setResult is called, so calling getResult().getContent() without a check throws
     * NullPointerException when no entry was set.
     */
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Both fields are plain strings: nothing here checks that configUuid has UUID form or that
         * content is non-empty.
         */
        private String configUuid;
        private String content;

        public String getConfigUuid() {
            return configUuid;
        }

        public void setConfigUuid(String configUuid) {
            this.configUuid = configUuid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
