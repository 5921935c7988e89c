/*
 * Holds one image piece of the discover page together with an optional link (title, content, type,
 * image and a web link), plus a category number, a selection flag and a price. String fields start
 * as "", but the setters accept null. Only getH5Link maps null back to "", so the other string
 * getters can return null once null has been set.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;

/**
 * 广场内容碎片
 */

public class BaseDiscoverImageBean implements Serializable{

    private String ImgUrl = "";
    /**
     * Starts at 0 until setCategory is called; showPrice likewise starts at 0.0 and isSelect at
     * false.
     */
    private int category = 0;

    //楼层链接样式
    private String LinkName = "";               //链接标题
    private String LinkContent = "";            //链接内容
    private String LinkType = "";               //链接类型
    private String LinkImgUrl = "";             //链接图片
    private boolean isSelect;                   //是否选中
    private double showPrice;
    private String H5Link = "";

    public String getH5Link() {
        return H5Link ==null?"":H5Link;
    }

    public void setH5Link(String h5Link) {
        H5Link = h5Link;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public String getLinkImgUrl() {
        return LinkImgUrl;
    }

    public void setLinkImgUrl(String linkImgUrl) {
        LinkImgUrl = linkImgUrl;
    }

    public String getLinkType() {
        return LinkType;
    }

    public void setLinkType(String linkType) {
        LinkType = linkType;
    }

    public String getLinkName() {
        return LinkName;
    }

    public void setLinkName(String linkName) {
        LinkName = linkName;
    }

    public String getLinkContent() {
        return LinkContent;
    }

    public void setLinkContent(String linkContent) {
        LinkContent = linkContent;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Accessor names differ from the field: getImageUrl and setImageUrl read and write ImgUrl.
     */
    public String getImageUrl() {
        return ImgUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImgUrl = imageUrl;
    }
}
