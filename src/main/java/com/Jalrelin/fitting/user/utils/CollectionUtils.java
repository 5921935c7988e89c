/*
 * Sends collect, uncollect, like and unlike requests for a product suit through ApiService and
 * reacts to the reply. Each public method enqueues a Retrofit call with a callback built by
 * collected or liked, and both of those wrap done. done checks the reply and, on success, applies
 * the change to the suit and its views, then plays the img_open animation on the icon or layout.
 * Nothing on the suit changes before the server reply arrives.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.quarero.baselibrary.dialog.WinToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects or likes a suit of a product page through the first API, and takes it back; on
 * success the suit's flag (and like count) and the shown icon follow.
 */
public class CollectionUtils {

    public static void addCollection(ApiService api, Context context, ImageView icon,
                                     ProductInfoBean.ResultBean.ProductSuitListBean suit) {
        // enqueue returns at once; the suit and the icon change only later, in the callback, once
        // the server reports success.
        api.addCollection(suit.getId()).enqueue(collected(context, icon, suit, true));
    }

    public static void cancelCollection(ApiService api, Context context, ImageView icon,
                                        ProductInfoBean.ResultBean.ProductSuitListBean suit) {
        api.cancelCollection(suit.getId()).enqueue(collected(context, icon, suit, false));
    }

    public static void removeCollection(ApiService api, Context context, ImageView icon,
                                        ProductInfoBean.ResultBean.ProductSuitListBean suit) {
        // Sends the same request with the same callback as cancelCollection.
        cancelCollection(api, context, icon, suit);
    }

    public static void addLike(ApiService api, Context context, RelativeLayout layout, TextView count,
                               ProductInfoBean.ResultBean.ProductSuitListBean suit) {
        api.likeSuit(suit.getId()).enqueue(liked(context, layout, count, suit, true));
    }

    public static void cancelLike(ApiService api, Context context, RelativeLayout layout, TextView count,
                                  ProductInfoBean.ResultBean.ProductSuitListBean suit) {
        api.unlikeSuit(suit.getId()).enqueue(liked(context, layout, count, suit, false));
    }

    public static void removeLike(ApiService api, Context context, RelativeLayout layout, TextView count,
                                  ProductInfoBean.ResultBean.ProductSuitListBean suit) {
        cancelLike(api, context, layout, count, suit);
    }

    /**
     * on selects the state written on success: true marks the suit collected and shows
     * in_collection, and false shows collection.
     */
    private static Callback<PublicBean> collected(final Context context, final ImageView icon,
                                                  final ProductInfoBean.ResultBean.ProductSuitListBean suit,
                                                  final boolean on) {
        return done(context, icon, new Runnable() {
            @Override
            public void run() {
                suit.setCollection(on);
                icon.setBackgroundResource(on ? R.drawable.in_collection : R.drawable.collection);
            }
        });
    }

    private static Callback<PublicBean> liked(final Context context, final RelativeLayout layout,
                                              final TextView count,
                                              final ProductInfoBean.ResultBean.ProductSuitListBean suit,
                                              final boolean on) {
        return done(context, layout, new Runnable() {
            @Override
            public void run() {
                suit.setIsLike(on);
                // The count is changed locally rather than read from the reply, and it never drops
                // below 0: liking at 5 gives 6, while unliking at 0 stays at 0.
                suit.setLikeNumber(Math.max(suit.getLikeNumber() + (on ? 1 : -1), 0));
                layout.setBackgroundResource(on ? R.drawable.like : R.drawable.fabulous);
                // The text is read back from the suit, so it shows the clamped value.
                count.setText(String.valueOf(suit.getLikeNumber()));
            }
        });
    }

    private static Callback<PublicBean> done(final Context context, final View view, final Runnable onSuccess) {
        return new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                PublicBean body = response.body();
                // With no body, as for a failed HTTP status, the callback ends without any message
                // or change.
                if (body == null) {
                    return;
                }
                if (body.isSuccess()) {
                    onSuccess.run();
                    // The animation runs on the view passed to done, which is the collect icon or
                    // the like layout, after its new background is set.
                    view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.img_open));
                } else {
                    // A reply whose isSuccess is false shows the server's msg in a toast and
                    // leaves the suit unchanged.
                    WinToast.toast(context, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                // This runs when the request itself fails, for example with no network, and shows
                // a fixed network-error text.
                WinToast.toast(context, "网络异常,请检查网络连接");
            }
        };
    }
}
