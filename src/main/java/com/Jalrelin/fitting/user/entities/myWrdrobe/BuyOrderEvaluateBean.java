/*
 * Holds one product's review input for an order evaluation: the product image address, the written
 * text, the SKU id and the picked images. Each field is kept by plain getters and setters with no
 * checks or defaults.
 */
package com.Jalrelin.fitting.user.entities.myWrdrobe;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 功能：评价订单 所用javabean
 */

public class BuyOrderEvaluateBean {

    private String productUrl;
    private String content;
    private int productskuId;
    /**
     * Images picked through the image picker library; null until set, and the setter keeps the
     * given list reference itself.
     */
    private ArrayList<ImageItem> selImageList;

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getProductskuId() {
        return productskuId;
    }

    public void setProductskuId(int productskuId) {
        this.productskuId = productskuId;
    }

    public ArrayList<ImageItem> getSelImageList() {
        return selImageList;
    }

    public void setSelImageList(ArrayList<ImageItem> selImageList) {
        this.selImageList = selImageList;
    }
}
