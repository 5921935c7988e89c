/*
 * Builds a share analytics event as soon as it is constructed and fills it through the commodity
 * setters. show then asks the server for a share link of the content and, only when a link comes
 * back, sends the event with the link's share id and opens the share board. A missing link, a
 * finishing activity or a failed request shows a toast instead.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.ShareLinkResultBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.dialog.WinToast;

/**
 * Shares a page: asks the server for the share link of the content (a page gid or a link) under
 * the share type and tag, then offers the share board (WeChat, Moments, QQ) with title,
 * description and picture. The commodity setters describe a shared product for the share event.
 */
public class ShareDialog {
    private final Activity activity;
    private final String shareType;
    private final String shareTag;
    private final String content;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String extra;
    /**
     * Setters may still add fields after show is called, up to the moment the server's answer
     * arrives, since the event is sent only then.
     */
    private final Analytics.CustomEventTracker.EventBuilder event = new Analytics.CustomEventTracker.EventBuilder("share");

    public ShareDialog(Activity activity, String shareType, String shareTag, String content, String title,
                       String description, String imageUrl, String extra) {
        this.activity = activity;
        this.shareType = shareType;
        this.shareTag = shareTag;
        this.content = content;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.extra = extra;
        event.put("share_type", shareType).put("share_content", content);
    }

    public void setCommodityBrand(String brand) {
        event.put("commodity_brand", brand);
    }

    public void setCommodityName(String name) {
        event.put("commodity_name", name);
    }

    public void setCommodityRemark(String remark) {
        event.put("commodity_remark", remark);
    }

    public void setItemCount(int count) {
        // Numbers go in as text: a count of 3 as "3", and a price of 99 as "99.0" in the two price
        // setters.
        event.put("commodity_quantity", String.valueOf(count));
    }

    public void setOriginalPrice(double price) {
        event.put("original_price", String.valueOf(price));
    }

    public void setPrice(double price) {
        event.put("present_price", String.valueOf(price));
    }

    public void setProductCode(String code) {
        event.put("commodity_id", code);
    }

    public void setShopId(String shopId) {
        event.shopId(shopId);
    }

    public void setShopName(String shopName) {
        event.shopName(shopName);
    }

    public void show() {
        // The user gid is read straight from the preferences, "" when unset, and passed with the
        // request.
        String user = PrefsHelper.getInstance().getString("app_user_gid", "");
        new BaseLoader().CreateShareUrl(content == null ? "" : content, shareTag, shareType, user,
                new ResultCallback<StatusBean<ShareLinkResultBean>, Object>() {
                    @Override
                    public void onSuccess(StatusBean<ShareLinkResultBean> result, Object extra) {
                        ShareLinkResultBean link = result == null ? null : result.getData();
                        if (link == null || activity.isFinishing()) {
                            // Goes through onFail so the server's message, or the fallback text
                            // when it is empty, is shown.
                            onFail(result == null ? null : result.getMessage());
                            return;
                        }
                        // The short link is preferred; an empty one falls back to the long link.
                        String url = TextUtils.isEmpty(link.getShortUrl()) ? link.getLongUrl() : link.getShortUrl();
                        event.put("share_id", link.getShareGid()).send();
                        // ShareDialog.this.extra is qualified because the callback's own extra
                        // parameter shadows the field; it becomes the description when description
                        // is empty.
                        ShareUtils.open(activity, url, imageUrl, title,
                                TextUtils.isEmpty(description) ? ShareDialog.this.extra : description);
                    }

                    @Override
                    public void onFail(String msg) {
                        WinToast.toast(activity, TextUtils.isEmpty(msg) ? "分享失败" : msg);
                    }
                });
    }
}
