/*
 * Holds one product's evaluation input (the SKU id, the written text, a product image URL and the
 * images picked with the image picker library) behind plain getters and setters that do no checks.
 */
package com.Jalrelin.fitting.user.myWrdrobe.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class BuyOrderEvaluateBean {

    private int productskuId;
    private String content;
    private String productUrl;
    /**
     * The getter and setter hand over the list reference itself, so a caller's edits through
     * either one are seen by the other.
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
