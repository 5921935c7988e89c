/*
 * Holds a share-management object, a login flag string, a key string and a string-to-string map as
 * plain mutable state. The string getters turn null into "", and the map getter creates an empty
 * HashMap on first read, so callers can read those without null checks.
 */
package com.Jalrelin.fitting.user.entities.universal;

import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;

import java.util.HashMap;
import java.util.Map;

public class UniversalBean {

    private ShareManageBean ShareManage;
    private String isUserLogin;
    private String androidKey;
    private Map<String, String> androidStr;

    /**
     * May return null, because unlike the string getters this one supplies no default.
     */
    public ShareManageBean getShareManage() {
        return ShareManage;
    }

    public void setShareManage(ShareManageBean shareManage) {
        ShareManage = shareManage;
    }

    /**
     * Returns "" rather than null when nothing was set, so an unset field and an explicitly empty
     * one look the same to callers.
     */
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

    /**
     * Creates and stores the map on first read, so entries put into the returned map stay in this
     * object; a null passed to setAndroidStr is replaced on the next read.
     */
    public Map<String, String> getAndroidStr() {
        if (androidStr ==null){
            androidStr =new HashMap<>();
        }
        return androidStr;
    }

    public void setAndroidStr(Map<String, String> androidStr) {
        this.androidStr = androidStr;
    }
}
