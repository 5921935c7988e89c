/*
 * Pairs a name with a list of MyPhotosBean.ResultBean entries, grouping photos under one label;
 * both fields start null and the list is stored and returned as given.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import com.Jalrelin.fitting.user.userinfo.bean.MyPhotosBean;

import java.util.List;

public class AlbumInfoBean {

    private String name;
    private List<MyPhotosBean.ResultBean> pics;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MyPhotosBean.ResultBean> getPics() {
        return pics;
    }

    public void setPics(List<MyPhotosBean.ResultBean> pics) {
        this.pics = pics;
    }
}
