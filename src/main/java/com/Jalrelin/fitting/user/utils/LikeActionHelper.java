/*
 * Both public methods lead into send. It wraps the post gid in a request for the blog reply
 * domain, adds the signed-in user's gid from preferences, and posts it through a new BaseLoader.
 * The callback changes the feed item in place, so the list keeps the new state even when the row
 * on screen now shows another post.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateRequestBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Likes or unlikes a post of the feed; on the server's "Success" the post's flag and count
 * follow, and so do the shown count and icon while the count view is still tagged with the post.
 */
public class LikeActionHelper {

    public static void thumbsUp(TextView countText, ImageView icon, String blogGid, Activity activity,
                                DiscoverStateBean.ObjectDataBean.ReturnObjectBean item) {
        send("AddCmsBlogThumbsUp", countText, icon, blogGid, activity, item, true);
    }

    public static void cancelThumbsUp(TextView countText, ImageView icon, String blogGid, Activity activity,
                                      DiscoverStateBean.ObjectDataBean.ReturnObjectBean item) {
        send("DeleteCmsBlogThumbsUp", countText, icon, blogGid, activity, item, false);
    }

    private static void send(String method, final TextView countText, final ImageView icon, String blogGid,
                             final Activity activity, final DiscoverStateBean.ObjectDataBean.ReturnObjectBean item,
                             final boolean like) {
        // The method name picks add or delete on the server; the unique key and login info are the
        // same for both.
        BaseBean bean = new BaseBean();
        bean.setMethodName(method);
        bean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        DiscoverStateRequestBean request = new DiscoverStateRequestBean();
        request.setBlogGid(blogGid);
        bean.setObjectData(request);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // With no stored user gid, the request carries an empty one.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", ""));
        bean.setLoginInfo(loginInfo);
        new BaseLoader().postBaseBean(new Gson().toJson(bean)).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                PostBaseBean body = response.body();
                // A missing body, a reported exception or missing data ends here quietly, with no
                // toast and no change.
                if (body == null || body.isHasException() || body.getObjectData() == null) {
                    return;
                }
                // The server's message is shown for any answer with data, whether the status is
                // Success or not.
                WinToast.toast(activity, body.getObjectData().getMessage());
                if ("Success".equals(body.getObjectData().getStatus())) {
                    // parse reads the text count and uses 0 for anything unreadable: liking "12"
                    // stores "13", while unliking "abc" gives -1, which is clamped to 0.
                    int count = parse(item.getThumbsUpNumber()) + (like ? 1 : -1);
                    count = Math.max(count, 0);
                    item.setThumbsUpNumber(String.valueOf(count));
                    item.setIsThumbsUp(like ? "是" : "否");
                    // Compares identity: list rows reuse views, so the view is updated only while
                    // its tag is still this very item.
                    if (countText.getTag() == item) {
                        countText.setText(UiUtils.transformation(count));
                        icon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.img_open));
                        icon.setImageResource(like ? R.drawable.article_comment_icon_like_pressed : R.drawable.article_comment_icon_like_normal);
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                WinToast.toast(activity, "网络异常,请检查网络连接");
            }
        });
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so all of
     * these count as 0.
     */
    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
