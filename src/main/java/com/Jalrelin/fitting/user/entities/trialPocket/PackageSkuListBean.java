/*
 * Describes one SKU within a package by linking package, package group, product and SKU ids with a
 * SKU name. Every getter turns a null field into "", so callers never receive null from this class
 * but cannot tell an unset value from one set to "".
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

/**
 * All fields are Strings, so Java serialization of this type needs nothing further.
 */
public class PackageSkuListBean implements Serializable{
    private String PackageGid;
    private String PackageGroupGid;
    private String ProdGid;
    private String SkuGid;
    private String SkuName;

    public String getSkuName() {
        return SkuName==null?"":SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getProdGid() {
        return ProdGid==null?"":ProdGid;
    }

    public void setProdGid(String prodGid) {
        ProdGid = prodGid;
    }

    public String getSkuGid() {
        return SkuGid==null?"":SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }

    public String getPackageGid() {
        return PackageGid==null?"":PackageGid;
    }

    public void setPackageGid(String packageGid) {
        PackageGid = packageGid;
    }

    public String getPackageGroupGid() {
        return PackageGroupGid==null?"":PackageGroupGid;
    }

    public void setPackageGroupGid(String packageGroupGid) {
        PackageGroupGid = packageGroupGid;
    }
}
