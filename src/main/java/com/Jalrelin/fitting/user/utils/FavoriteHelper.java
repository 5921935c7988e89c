/*
 * Sends the follow, collect and like requests of the suit and brand screens and reports the
 * outcome in two ways. The instance methods use ApiService and answer only through the handler
 * given to the constructor, so the owner must read msg.what to tell a query from a follow or
 * unfollow result. The static methods use the caller's BaseLoader instead. They update the
 * ProdGroupBean and the two text views directly, in one shared callback that add and cancel both
 * build, with a flag saying which way the count moves.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.IntegerResultBean;
import com.Jalrelin.fitting.user.entities.brand.ProdGroupListBean;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects or likes a suit (favType "收藏" or "点赞", prodType "套装收藏" or "套装点赞") and takes
 * it back; on the server's "Success" the suit's flag and count and the shown text, icon and count
 * follow. An instance follows a brand of the first API: queryFavorite posts the answer's JSON to
 * the handler (what 0), showPopup's follow or unfollow posts whether it succeeded (what 1 or 2).
 */
public class FavoriteHelper {
    /**
     * Compared with favType in the callback: only this exact text selects the collect fields and
     * icons, and any other favType, null included, is handled as a like.
     */
    static final String COLLECT = "收藏";

    private final Handler handler;
    private final ApiService api = new ApiService();

    public FavoriteHelper(Handler handler, Activity activity) {
        this.handler = handler;
    }

    public void queryFavorite(int id, int type) {
        api.queryFavorite(id, type).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                // A null body or a failed call posts nothing, so the handler gets no message when
                // the query does not succeed.
                if (response.body() != null) {
                    // The body is turned back into JSON text, so msg.obj is a String that the
                    // handler must parse itself.
                    handler.obtainMessage(0, new Gson().toJson(response.body())).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
            }
        });
    }

    /**
     * isFollowed decides the single option's label, which request is sent and the what code of the
     * answer, so the caller must pass the brand's current state.
     */
    public void showPopup(Activity activity, View anchor, final int brandId, final boolean isFollowed) {
        DialogUtils.showOptions(activity, "", new String[]{isFollowed ? "取消关注" : "关注"},
                new View.OnClickListener[]{new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        (isFollowed ? api.removeBrandCollection(brandId) : api.addBrandCollection(brandId))
                                .enqueue(new Callback<PublicBean>() {
                                    @Override
                                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                                        // obj is a Boolean, true only when a body came back and
                                        // reports success.
                                        handler.obtainMessage(isFollowed ? 2 : 1,
                                                response.body() != null && response.body().isSuccess()).sendToTarget();
                                    }

                                    @Override
                                    public void onFailure(Call<PublicBean> call, Throwable t) {
                                        // A network failure is reported with the same what code
                                        // the answer would have had, carrying false.
                                        handler.obtainMessage(isFollowed ? 2 : 1, false).sendToTarget();
                                    }
                                });
                    }
                }}, "");
    }

    public static void addFavorite(BaseLoader loader, final Activity activity, final String favType, String prodType,
                                   final TextView stateText, final ProdGroupListBean.ProdGroupBean group,
                                   final TextView countText, String shareGid, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("ProdGid", group.getGid());
        params.put("FavType", favType);
        params.put("ProdType", prodType);
        params.put("SharePersonal", shareGid);
        // The add request differs from the cancel one only by SharePersonal, the gid of the person
        // who shared the suit, and by the method name.
        String json = ParamUtils.generateParams(params, "FitApp.FitProdFavDomain", "AddFitProdFav", false);
        loader.collectOrLike(json).enqueue(new ResponseCallback<>(
                callback(activity, favType, stateText, group, countText, true)));
    }

    public static void cancelFavorite(final String favType, String prodType, BaseLoader loader, final Activity activity,
                                      final TextView stateText, final ProdGroupListBean.ProdGroupBean group,
                                      final TextView countText) {
        Map<String, String> params = new HashMap<>();
        params.put("ProdGid", group.getGid());
        params.put("ProdType", prodType);
        params.put("FavType", favType);
        String json = ParamUtils.generateParams(params, "FitApp.FitProdFavDomain", "DeleteFitProdFav", false);
        loader.cancelCollectOrLike(json).enqueue(new ResponseCallback<>(
                callback(activity, favType, stateText, group, countText, false)));
    }

    /**
     * on is true for add and false for cancel; it sets the direction of the count, the yes/no
     * flag, and which label and icon are shown.
     */
    private static ResultCallback<IntegerResultBean, Object> callback(final Activity activity, final String favType,
                                                                      final TextView stateText,
                                                                      final ProdGroupListBean.ProdGroupBean group,
                                                                      final TextView countText, final boolean on) {
        return new ResultCallback<IntegerResultBean, Object>() {
            @Override
            public void onSuccess(IntegerResultBean result, Object extra) {
                // A status other than Success shows the server's message and leaves the bean and
                // views untouched.
                if (!"Success".equals(result.getStatus())) {
                    WinToast.toast(activity, result.getMessage());
                    return;
                }
                boolean collect = COLLECT.equals(favType);
                int count;
                if (collect) {
                    // The count moves by one and never goes below zero: collecting at 5 gives 6,
                    // and cancelling at 0 stays 0.
                    count = Math.max(group.getCollNumber() + (on ? 1 : -1), 0);
                    group.setCollNumber(count);
                    group.setIsHaveColl(on ? "是" : "否");
                    show(activity, stateText, on ? "已收藏" : "收藏", on ? R.drawable.article_comment_icon_collection__pressed
                            : R.drawable.article_comment_icon_collection_normal);
                } else {
                    count = Math.max(group.getFocusNumber() + (on ? 1 : -1), 0);
                    group.setFocusNumber(count);
                    group.setIsHaveFocus(on ? "是" : "否");
                    show(activity, stateText, on ? "已点赞" : "点赞", on ? R.drawable.article_comment_icon_like_pressed
                            : R.drawable.article_comment_icon_like_normal);
                }
                // Both branches end here, so the count view shows the value just stored on the
                // bean.
                countText.setText(String.valueOf(count));
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(activity, msg == null ? "" : msg);
            }
        };
    }

    /**
     * Sets the label and puts the icon to the left of the text at its intrinsic size, replacing
     * any other compound drawables.
     */
    private static void show(Activity activity, TextView text, String label, int icon) {
        text.setText(label);
        Drawable drawable = activity.getResources().getDrawable(icon);
        text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
