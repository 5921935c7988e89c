package com.Jalrelin.fitting.user.utils.pinyin;

import android.app.Activity;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.utils.ShareDialog;

/**
 * The share of an activity page: its link, title and type are set first; prepare(true) opens
 * the share at once, prepare(false) keeps it for share().
 */
public class ShareHelper {
    private final Activity activity;
    private String url;
    private String linkUrl;
    private String title;
    private String type;
    private String gid;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void prepare(boolean open) {
        if (open) {
            share();
        }
    }

    /** Shares the page (by its gid, else by its link). */
    public void share() {
        String content = TextUtils.isEmpty(gid) ? (TextUtils.isEmpty(linkUrl) ? url : linkUrl) : gid;
        new ShareDialog(activity, type, "", content, title, "", "", "").show();
    }
}
