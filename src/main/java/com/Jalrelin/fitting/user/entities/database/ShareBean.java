/*
 * Keeps one share as three strings fixed by the constructor; there are no setters, so changing a
 * share means building a new ShareBean, and any argument, null included, is stored unchanged.
 */
package com.Jalrelin.fitting.user.entities.database;

/**
 * One saved share (share_data.db): its title, text and link.
 */
public class ShareBean {

    private String title;
    private String content;
    private String url;

    public ShareBean(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
