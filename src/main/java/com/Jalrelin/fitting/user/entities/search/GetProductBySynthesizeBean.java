package com.Jalrelin.fitting.user.entities.search;

import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class GetProductBySynthesizeBean implements Serializable {

    private boolean success;
    private String msg;
    private List<ProductInfoOuput> result;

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

    public List<ProductInfoOuput> getResult() {
        return result;
    }

    public void setResult(List<ProductInfoOuput> result) {
        this.result = result;
    }

    /** A product of the list: the fields of a suit's product row. */
    public static class ProductInfoOuput extends ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean {
    }
}
