/*
 * Shows a two-option menu for a shop and carries out the chosen follow change or share. Following
 * and unfollowing go through the loader, and on success a message is posted to the handler given
 * to the constructor, whose obj is the new follow state as a Boolean. Failures show a toast on the
 * constructor's activity.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.dialog.WinToast;

/**
 * The shop's menu: follow or unfollow the shop, share it. A follow change is posted to the
 * handler (what 1 with true after following, what 2 with false after unfollowing).
 */
public class ShareHelper {
    public static final int MSG_FOLLOWED = 1;
    public static final int MSG_UNFOLLOWED = 2;

    private final Handler handler;
    private final Activity activity;
    private final BaseLoader loader = new BaseLoader();

    public ShareHelper(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    /**
     * The menu and the share use the activity passed here, not the one from the constructor.
     */
    public void showSystemMenu(final Activity activity, LinearLayout anchor, final String brandGid,
                               final boolean isFollowed) {
        View.OnClickListener follow = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the state captured when the menu opened: a followed shop is unfollowed.
                setFollowed(brandGid, !isFollowed);
            }
        };
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the shop by its gid under share type "店铺", with no tag, title,
                // description or picture.
                new ShareDialog(activity, "店铺", "", brandGid, "", "", "", "").show();
            }
        };
        DialogUtils.showOptions(activity, "", new String[]{isFollowed ? "取消关注" : "关注", "分享"},
                new View.OnClickListener[]{follow, share}, "");
    }

    void setFollowed(String brandGid, final boolean follow) {
        ResultCallback<CollectArticleBean.ObjectDataBean, Object> callback =
                new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                    @Override
                    public void onSuccess(CollectArticleBean.ObjectDataBean result, Object extra) {
                        // what is MSG_FOLLOWED or MSG_UNFOLLOWED; the result body is not used.
                        handler.obtainMessage(follow ? MSG_FOLLOWED : MSG_UNFOLLOWED, follow).sendToTarget();
                    }

                    @Override
                    public void onFail(String msg) {
                        WinToast.toast(activity, msg == null ? "" : msg);
                    }
                };
        if (follow) {
            loader.addAttentionBrand(brandGid, callback);
        } else {
            loader.cancelAttentionBrand(brandGid, callback);
        }
    }
}
