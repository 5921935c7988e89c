/*
 * Groups shop products under a title: GroupTitle names the group and GroupInfo holds its
 * ShopProdListBean entries, both returned exactly as stored, so either may be null.
 */
package com.Jalrelin.fitting.user.entities.home;

import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;

import java.util.List;

public class DesignDetailBean {

    private String GroupTitle;
    private List<ShopProdListBean> GroupInfo;

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String GroupTitle) {
        this.GroupTitle = GroupTitle;
    }

    public List<ShopProdListBean> getGroupInfo() {
        return GroupInfo;
    }

    public void setGroupInfo(List<ShopProdListBean> GroupInfo) {
        this.GroupInfo = GroupInfo;
    }
}
