package com.Jalrelin.fitting.user.entities.brand;

/**
 * The answer a web page gets back from a native action: success flag, error code ("0000" when
 * handled), error text and the action's data.
 */
public class JsCallBackBean {

    private boolean success;
    private String errCode;
    private String errMsg;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
