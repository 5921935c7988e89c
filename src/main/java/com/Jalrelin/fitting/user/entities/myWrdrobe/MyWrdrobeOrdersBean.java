package com.Jalrelin.fitting.user.entities.myWrdrobe;

import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class MyWrdrobeOrdersBean implements Serializable {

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

    /** An order of the wardrobe: the fitting order detail's fields, its type and brand. */
    public static class ResultBean extends FittingOrderDetailBean.ResultBean {

        private int orderType;
        private String brandsName;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public void setBrandsName(String brandsName) {
            this.brandsName = brandsName;
        }
    }
}
