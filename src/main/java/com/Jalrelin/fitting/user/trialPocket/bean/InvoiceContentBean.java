/*
 * Holds a server answer for invoice content choices: a success flag, a message, and a list of
 * ResultBean entries. Each entry has a content text and a check flag, which InvoiceContentAdapter
 * shows as the selected state of the row's text. Both classes are Serializable, so they can be put
 * in a Bundle or an Intent extra.
 */
package com.Jalrelin.fitting.user.trialPocket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class InvoiceContentBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * This list can be null when the answer has no result, and callers must handle that.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String inContent;
        /**
         * This flag is shown by the adapter as the selected state, and whoever handles row taps
         * changes it.
         */
        private boolean check;

        public String getInContent() {
            return inContent;
        }

        public void setInContent(String inContent) {
            this.inContent = inContent;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
