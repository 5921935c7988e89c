/*
 * Carries a list of refund reasons beside the success flag and message; each reason is an id and a
 * text. Values are stored and returned unchanged, and the reasons keep the order setResult
 * received.
 */
package com.Jalrelin.fitting.user.entities.myWrdrobe;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class RefundReasonBean implements Serializable {

    private boolean success;
    private String msg;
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

        /**
         * A plain int: nothing here checks that it is unique within the list, so two rows may
         * share one.
         */
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
