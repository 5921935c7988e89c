/*
 * Carries the parameters of one check-state change: check type, shop, SKU, package and
 * package-group gids, and the checked flag. Only the two package getters turn null into ""; the
 * others return raw fields, so the caller must fill the fields that its CheckType requires.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

/**
 * 勾选变化时的传值Bean
 */

public class SelectedChangeBean {
    /**
     * CheckType 勾选类型 （0->店铺全选/全不选 1->店铺内单项选择；2->套装内单项选择；3->整单全选/全不选）
     * ShopGid String Y ShopGid (CheckType）为0或1时，必填
     * SkuGid String N SkuGid (CheckType）为1时，必填
     * PackageGid String N 套装Gid(CheckType）为2时，必填
     * PackageGroupGid String N 套装组Gid(CheckType）为2时，必填
     * IsChecked String N 是否勾选（是、否）
     */

    private String CheckType;
    private String ShopGid;
    private String SkuGid;
    private String PackageGid;
    private String PackageGroupGid;
    private String IsChecked;

    public String getPackageGid() {
        // Null becomes "", so requests that do not concern a package still yield an empty string
        // here.
        return PackageGid == null ? "" : PackageGid;
    }

    public void setPackageGid(String packageGid) {
        PackageGid = packageGid;
    }

    public String getPackageGroupGid() {
        return PackageGroupGid == null ? "" : PackageGroupGid;
    }

    public void setPackageGroupGid(String packageGroupGid) {
        PackageGroupGid = packageGroupGid;
    }

    public String getCheckType() {
        return CheckType;
    }

    public void setCheckType(String checkType) {
        CheckType = checkType;
    }

    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }

    public String getShopGid() {
        return ShopGid;
    }

    public void setShopGid(String shopGid) {
        ShopGid = shopGid;
    }

    public String getSkuGid() {
        return SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }
}
