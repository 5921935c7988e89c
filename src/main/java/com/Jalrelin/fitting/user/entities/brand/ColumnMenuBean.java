/*
 * One menu entry with a gid, a display name and a Url that, in the sample, is a relative path
 * carrying category and class gids as query parameters. All three are stored and returned as plain
 * strings with no parsing.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class ColumnMenuBean {
    /**
     * "Gid": "b78c189df0814aa3a87b200afdc60232",
     * "MenuName": "上衣",
     * "Url": "/ProductCategory/LiEnter?mCategoryGid=8139e1b4-ddfc-41f4-b217-97c6e38d5483&mClassGid=a9189f01-8d71-41b2-a793-974fae71fc4a"
     */

    private String Gid;
    private String MenuName;
    private String Url;

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

}
