/*
 * Same shape as UniversalBean except that androidStr is a plain string and the map moves to
 * androidNewStr. The string getters map null to "", the map getter creates an empty HashMap on
 * first read, and setAndroidStr returns this so calls can be chained.
 */
package com.Jalrelin.fitting.user.entities.universal;

import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;

import java.util.HashMap;
import java.util.Map;

public class UniversalNewBean {
    private ShareManageBean ShareManage;
    private String isUserLogin;
    private String androidKey;
    private String androidStr;
    private Map<String, String> androidNewStr;

    public String getAndroidStr() {
        return androidStr==null?"":androidStr;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * UniversalNewBean().setAndroidStr(s).getAndroidStr(); the other setters return void and end
     * such a chain.
     */
    public UniversalNewBean  setAndroidStr(String androidStr) {
        this.androidStr = androidStr;
        return this;
    }

    /**
     * Because the map is created and stored on first read, the returned map is the stored one and
     * writes into it persist in this object.
     */
    public Map<String, String> getAndroidNewStr() {
        if (androidNewStr ==null){
            androidNewStr =new HashMap<>();
        }
        return androidNewStr;
    }

    public void setAndroidNewStr(Map<String, String> androidNewStr) {
        this.androidNewStr = androidNewStr;
    }

    public ShareManageBean getShareManage() {
        return ShareManage;
    }

    public void setShareManage(ShareManageBean shareManage) {
        ShareManage = shareManage;
    }

    public String getIsUserLogin() {
        return isUserLogin==null?"":isUserLogin;
    }

    public void setIsUserLogin(String isUserLogin) {
        this.isUserLogin = isUserLogin;
    }

    public String getAndroidKey() {
        return androidKey==null?"":androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }
}
