/*
 * Describes one product entry with shop and product identifiers, name, sale and tag prices, image
 * address, sale status and a selection flag. Only the two shop fields have setters that return
 * this and getters that turn null into ""; every other getter returns the stored value as is,
 * which may be null for strings.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class ProductFootprintBean {
    private String ShopGid;

    public String getShopGid() {
        return ShopGid==null?"":ShopGid;
    }

    /**
     * Returns this so the shop fields can be set in one chain, e.g.
     * bean.setShopGid(g).setShopName(n); the setters for the other fields return void and end such
     * a chain.
     */
    public ProductFootprintBean setShopGid(String shopGid) {
        ShopGid = shopGid;
        return this;
    }


    public String getShopName() {
        return ShopName==null?"":ShopName;
    }

    public ProductFootprintBean setShopName(String shopName) {
        ShopName = shopName;
        return this;
    }

    /**
     * Declared below the accessors that use it; field position in the source does not affect
     * behaviour.
     */
    private String ShopName;

    private boolean select;
    private String Gid;
    private String prodGid;
    private String ProductName;
    /**
     * Prices default to 0.0 when unset, so a missing price and a zero price look the same; as
     * doubles they are binary approximations and should be rounded before display.
     */
    private double SalePrice;
    private double TagPrice;
    private String ProdImageUrl;
    private String SaleStatus;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getProdGid() {
        return prodGid;
    }

    public void setProdGid(String prodGid) {
        this.prodGid = prodGid;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double SalePrice) {
        this.SalePrice = SalePrice;
    }

    public double getTagPrice() {
        return TagPrice;
    }

    public void setTagPrice(double TagPrice) {
        this.TagPrice = TagPrice;
    }

    public String getProdImageUrl() {
        return ProdImageUrl;
    }

    public void setProdImageUrl(String ProdImageUrl) {
        this.ProdImageUrl = ProdImageUrl;
    }

    public String getSaleStatus() {
        return SaleStatus;
    }

    public void setSaleStatus(String SaleStatus) {
        this.SaleStatus = SaleStatus;
    }
}
