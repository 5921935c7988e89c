package com.Jalrelin.fitting.user.entities.login;

import java.io.Serializable;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class PublicBean implements Serializable {

    private boolean success;
    private String msg;
    private int result;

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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
