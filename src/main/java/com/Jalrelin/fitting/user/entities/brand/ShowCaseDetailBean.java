/*
 * Carries the details of one showcase group: ids for the item, its group and its shop, a title, an
 * image address, a description, a remark, and like and collection counts with the current user's
 * flag for each. Only getGid replaces null with an empty string. Every other getter returns the
 * field as stored, so string fields may come back null and the two counts start at 0.
 */
package com.Jalrelin.fitting.user.entities.brand;

/**
 * @description 橱窗详情bean
 */

public class ShowCaseDetailBean {
    private String Gid;
    /**
     * Kept as a string, not a boolean, so callers compare its text directly; it is null until set,
     * and IsCollection works the same way.
     */
    private String IsThumbs;//是否点赞
    private String IsCollection;//是否收藏
    private String GroupGid;
    private String ShopGid;
    private String GroupTitle;//橱窗名称
    private String GroupImageUrl;//橱窗图片地址
    private String Description;//描述
    private String Remark;
    private int ThumbsCount;//点赞数
    private int CollectionCount;//收藏数

    /**
     * Returns "" instead of null, so callers can compare or concatenate the id without a null
     * check; setGid(null) still stores null underneath.
     */
    public String getGid() {
        return Gid==null?"":Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getIsThumbs() {
        return IsThumbs;
    }

    public void setIsThumbs(String isThumbs) {
        IsThumbs = isThumbs;
    }

    public String getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(String isCollection) {
        IsCollection = isCollection;
    }

    public String getGroupGid() {
        return GroupGid;
    }

    public void setGroupGid(String groupGid) {
        GroupGid = groupGid;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        GroupTitle = groupTitle;
    }

    public String getGroupImageUrl() {
        return GroupImageUrl;
    }

    public void setGroupImageUrl(String groupImageUrl) {
        GroupImageUrl = groupImageUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getThumbsCount() {
        return ThumbsCount;
    }

    public void setThumbsCount(int thumbsCount) {
        ThumbsCount = thumbsCount;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }
}
