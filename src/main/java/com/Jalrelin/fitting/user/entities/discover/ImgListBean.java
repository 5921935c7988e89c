/*
 * Describes one image entry with link data. It also holds three extra fields (category, isSelect,
 * showPrice) that are not among the keys listed at the top of the class. Three of the string
 * getters turn null into an empty string, while getLinkType and getLinkName return the stored
 * value, which may be null.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;

public class ImgListBean implements Serializable{

    /**
     * "LinkImgUrl": "string",
     * "LinkContent": "string",
     * "LinkType": "string",
     * "ImgUrl": "string",
     * "LinkName": "string"
     */

    private String LinkImgUrl;
    private String LinkContent;
    private String LinkType;
    private String ImgUrl;
    private String LinkName;

    //判断是否可卖 0:否  1:是
    private int category;
    //是否是选中状态
    private boolean isSelect;
    //选完后显示的价格
    private double showPrice;

    /**
     * Returns "" rather than null, so callers can use the result directly in string operations;
     * getLinkContent and getImgUrl follow the same rule.
     */
    public String getLinkImgUrl() {
        return LinkImgUrl == null ? "" : LinkImgUrl;
    }

    public void setLinkImgUrl(String linkImgUrl) {
        LinkImgUrl = linkImgUrl;
    }

    public String getLinkContent() {
        return LinkContent == null ? "" : LinkContent;
    }

    public void setLinkContent(String linkContent) {
        LinkContent = linkContent;
    }

    /**
     * No null guard here, unlike the URL and content getters, so a missing LinkType comes back as
     * null.
     */
    public String getLinkType() {
        return LinkType;
    }

    public void setLinkType(String linkType) {
        LinkType = linkType;
    }

    public String getImgUrl() {
        return ImgUrl == null ? "" : ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getLinkName() {
        return LinkName;
    }

    public void setLinkName(String linkName) {
        LinkName = linkName;
    }

    /**
     * Reads 0.0 until setShowPrice is called.
     */
    public double getShowPrice() {
        return showPrice;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Reads the field isSelect, which defaults to false; the matching setter is setSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }
}
