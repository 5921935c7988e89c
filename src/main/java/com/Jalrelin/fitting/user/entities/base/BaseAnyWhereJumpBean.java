/*
 * Holds three strings, isUserLogin, androidStr and androidKey, matching the sample keys in the
 * class comment. The getters and setters are plain, so each value is null until set, and nothing
 * here validates or interprets them.
 */
package com.Jalrelin.fitting.user.entities.base;

public class BaseAnyWhereJumpBean {

    /**
     * isUserLogin : 1
     * androidStr : fitFindMoreActivity
     * androidKey
     */

    private String isUserLogin;
    private String androidStr;
    private String androidKey;

    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public String getAndroidStr() {
        return androidStr;
    }

    public void setAndroidStr(String androidStr) {
        this.androidStr = androidStr;
    }

    public String getIsUserLogin() {
        return isUserLogin;
    }

    public void setIsUserLogin(String isUserLogin) {
        this.isUserLogin = isUserLogin;
    }
}
