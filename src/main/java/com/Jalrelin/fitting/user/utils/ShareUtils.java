package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Offers the share board (WeChat, Moments, QQ) for a link with its title, description and
 * picture.
 */
public class ShareUtils {

    /**
     * @param type  what is shared, for the share event
     * @param extra a second description, used when description is empty
     */
    public static void share(String url, String imageUrl, String title, Activity activity, String description,
                             int type, String extra) {
        new Analytics.CustomEventTracker.EventBuilder("share").put("share_type", String.valueOf(type))
                .put("share_content", url).send();
        open(activity, url, imageUrl, title, TextUtils.isEmpty(description) ? extra : description);
    }

    static void open(Activity activity, String url, String imageUrl, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .open();
    }
}
