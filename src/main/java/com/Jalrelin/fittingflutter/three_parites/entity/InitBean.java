/*
 * Plain holder for five string settings named after QQ, Umeng and WeChat keys and ids. Every
 * getter turns a null field into an empty string, so callers need no null check even if a setter
 * was never called.
 */
package com.Jalrelin.fittingflutter.three_parites.entity;

public class InitBean {
    private String QQID;
    private String QQKey;
    private String umengKey;
    private String weChatID;
    private String weChatKey;


    /**
     * Setters store what they are given, null included. The empty-string fallback happens only on
     * read, so the field itself can still be null.
     */
    public String getQQID() {
        if (QQID == null) {
            return "";
        }
        return QQID;
    }

    public String getQQKey() {
        if (QQKey == null) {
            return "";
        }
        return QQKey;
    }

    public String getUmengKey() {
        if (umengKey == null) {
            return "";
        }
        return umengKey;
    }

    public String getWeChatID() {
        if (weChatID == null) {
            return "";
        }
        return weChatID;
    }

    public String getWeChatKey() {
        if (weChatKey == null) {
            return "";
        }
        return weChatKey;
    }

    public void setQQID(String QQID) {
        this.QQID = QQID;
    }

    public void setQQKey(String QQKey) {
        this.QQKey = QQKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public void setWeChatID(String weChatID) {
        this.weChatID = weChatID;
    }

    public void setWeChatKey(String weChatKey) {
        this.weChatKey = weChatKey;
    }
}
