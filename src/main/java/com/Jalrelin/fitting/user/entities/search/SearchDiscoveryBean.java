/*
 * Groups one block of search-discovery entries: an id, a title and a list of DiscoveryInfoBean
 * items. Getters return "" for null Strings and a new empty list for a null titleList. That list
 * is not stored, so anything added to it is dropped.
 */
package com.Jalrelin.fitting.user.entities.search;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索发现实体
 */
public class SearchDiscoveryBean {
    private String comGid;
    private String comTitle;
    private List<DiscoveryInfoBean> titleList;

    public String getComGid() {
        return comGid==null?"":comGid;
    }

    public void setComGid(String comGid) {
        this.comGid = comGid;
    }

    public String getComTitle() {
        return comTitle==null?"":comTitle;
    }

    public void setComTitle(String comTitle) {
        this.comTitle = comTitle;
    }

    public List<DiscoveryInfoBean> getTitleList() {
        return titleList==null?new ArrayList<DiscoveryInfoBean>():titleList;
    }

    public void setTitleList(List<DiscoveryInfoBean> titleList) {
        this.titleList = titleList;
    }
}
