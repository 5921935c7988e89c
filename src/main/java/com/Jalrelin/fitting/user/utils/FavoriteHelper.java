package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.IntegerResultBean;
import com.Jalrelin.fitting.user.entities.brand.ProdGroupListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects or likes a suit (favType "收藏" or "点赞", prodType "套装收藏" or "套装点赞") and takes
 * it back; on the server's "Success" the suit's flag and count and the shown text, icon and count
 * follow.
 */
public class FavoriteHelper {
    static final String COLLECT = "收藏";

    public static void addFavorite(BaseLoader loader, final Activity activity, final String favType, String prodType,
                                   final TextView stateText, final ProdGroupListBean.ProdGroupBean group,
                                   final TextView countText, String shareGid, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("ProdGid", group.getGid());
        params.put("FavType", favType);
        params.put("ProdType", prodType);
        params.put("SharePersonal", shareGid);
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

    private static ResultCallback<IntegerResultBean, Object> callback(final Activity activity, final String favType,
                                                                      final TextView stateText,
                                                                      final ProdGroupListBean.ProdGroupBean group,
                                                                      final TextView countText, final boolean on) {
        return new ResultCallback<IntegerResultBean, Object>() {
            @Override
            public void onSuccess(IntegerResultBean result, Object extra) {
                if (!"Success".equals(result.getStatus())) {
                    WinToast.toast(activity, result.getMessage());
                    return;
                }
                boolean collect = COLLECT.equals(favType);
                int count;
                if (collect) {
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
                countText.setText(String.valueOf(count));
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(activity, msg == null ? "" : msg);
            }
        };
    }

    private static void show(Activity activity, TextView text, String label, int icon) {
        text.setText(label);
        Drawable drawable = activity.getResources().getDrawable(icon);
        text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
