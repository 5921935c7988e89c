/*
 * Holds the user's album photos, each with an id and an image URL, in a Serializable result list.
 */
package com.Jalrelin.fitting.user.userinfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's album photos as the server lists them.
 */
public class MyPhotosBean implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Also Serializable, so the whole bean with its list can be serialized.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
