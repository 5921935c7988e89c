/*
 * Holds one product of a product group: its id, name, number, code and image address, with no null
 * handling, so each getter returns null for a field never set.
 */
package com.Jalrelin.fitting.user.entities.search;

/**
 * Unlike ClassifyBean it does not implement Parcelable, so it cannot be passed as a Parcelable.
 */
public class GetProdGroupBean  {
    private String Gid;
    private String ProdName;
    private String ProdNo;
    private String ProdCode;
    private String ProdImageUrl;

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String ProdName) {
        this.ProdName = ProdName;
    }

    public String getProdNo() {
        return ProdNo;
    }

    public void setProdNo(String ProdNo) {
        this.ProdNo = ProdNo;
    }

    public String getProdCode() {
        return ProdCode;
    }

    public void setProdCode(String ProdCode) {
        this.ProdCode = ProdCode;
    }

    public String getProdImageUrl() {
        return ProdImageUrl;
    }

    public void setProdImageUrl(String ProdImageUrl) {
        this.ProdImageUrl = ProdImageUrl;
    }
}
