/*
 * Pairs a key with a count and a picture URL; PicUrl is declared after its accessors, which Java
 * allows because field order does not matter.
 */
package com.Jalrelin.fitting.user.entities.home;

public class PushBean {
    private String Key;
    private int Count;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    private String PicUrl;

}
