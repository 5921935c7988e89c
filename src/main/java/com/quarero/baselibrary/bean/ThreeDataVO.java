/*
 * Holds an openid, a profile image URL and a screen name, written only through setters; being
 * Serializable, an instance can be serialized as one object.
 */
package com.quarero.baselibrary.bean;

import java.io.Serializable;

/**
 * 第三方登录（QQ、微信）取得的用户信息
 */
public class ThreeDataVO implements Serializable {

    private String openid;
    private String profileImageUrl;
    private String screenName;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
