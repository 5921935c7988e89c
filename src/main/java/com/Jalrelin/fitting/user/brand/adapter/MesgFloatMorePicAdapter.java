/*
 * Shows the images of a multi-image feed article, and each image tap is tracked and may open an
 * in-app destination. The tap handler parses the image's link field as a UniversalBean and records
 * the tap with ClickTracker. When parsing produced a bean, it adds a feed referrer to H5UI and
 * SelectProductUI targets and routes through ActionRouter. The auto-track click call runs on both
 * exit paths, so every tap is reported.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.analytics.ClickTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MesgFloatMorePicAdapter extends BaseQuickAdapter<PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean, BaseViewHolder> {
    public MesgFloatMorePicAdapter(@Nullable List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean> data) {
        super(R.layout.mesgfloatmorepicadapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean item) {
        ImageView img = holder.getView(R.id.img);
        Glide.with(mContext).load(item.getImgSrc()).placeholder(R.drawable.ic_defult).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This is the link field (getImgUrl), separate from getImgSrc, which supplies the
                // displayed image.
                String imgUrl = item.getImgUrl();
                // The image link holds JSON describing a route target, its parameters and a login
                // flag. Without one, or with malformed JSON, the tap is only tracked.
                UniversalBean universalBean = null;
                try {
                    // Gson returns null for null or empty input, so those cases take the same path
                    // as malformed JSON.
                    universalBean = new Gson().fromJson(imgUrl, UniversalBean.class);
                } catch (JsonParseException e) {
                    universalBean = null;
                }
                // The tap is recorded before the parse result is checked, so taps without a valid
                // link are still counted; the holder's adapter position is recorded as the item
                // index.
                ClickTracker.track("app信息流多图","","", "",imgUrl, holder.getAdapterPosition());
                if (universalBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Only these two targets get the "ref" parameter, written into the bean's own
                // parameter map; any other route keeps its parameters unchanged.
                if (TextUtils.equals(universalBean.getAndroidKey(), "com.Jalrelin.fitting.user.brand.activity.H5UI")) {
                    universalBean.getAndroidStr().put("ref", "app信息流");
                }
                if (TextUtils.equals(universalBean.getAndroidKey(), "com.Jalrelin.fitting.user.brand.activity.SelectProductUI")) {
                    universalBean.getAndroidStr().put("ref", "app信息流");
                }
                // The login requirement is true only when the field equals "是" exactly; any other
                // value, including null, routes without requiring login.
                ActionRouter.getInstance().route(mContext, universalBean.getAndroidKey(), universalBean.getAndroidStr(),
                        TextUtils.equals(universalBean.getIsUserLogin(), "是"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
