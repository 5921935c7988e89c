/*
 * Mutable holder of six String values that callers fill through setters and read back through
 * getters; no method checks, trims or changes anything, and a field never set reads back as null.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

public class QueryItemBean {

    /**
     * The setters write through this because each parameter has the same name as its field;
     * without this the assignment would only reassign the parameter and the field would stay null.
     */
    private String CreativityGid;
    private String ArticleGid;
    private String CreateUserGid;
    private String ArticleType;
    private String ShopCode;
    private String CategoryCode;

    public String getCreativityGid() {
        return CreativityGid;
    }

    public void setCreativityGid(String CreativityGid) {
        this.CreativityGid = CreativityGid;
    }

    public String getArticleGid() {
        return ArticleGid;
    }

    public void setArticleGid(String ArticleGid) {
        this.ArticleGid = ArticleGid;
    }

    public String getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(String CreateUserGid) {
        this.CreateUserGid = CreateUserGid;
    }

    public String getArticleType() {
        return ArticleType;
    }

    public void setArticleType(String ArticleType) {
        this.ArticleType = ArticleType;
    }

    public String getShopCode() {
        return ShopCode;
    }

    public void setShopCode(String ShopCode) {
        this.ShopCode = ShopCode;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String CategoryCode) {
        this.CategoryCode = CategoryCode;
    }
}
