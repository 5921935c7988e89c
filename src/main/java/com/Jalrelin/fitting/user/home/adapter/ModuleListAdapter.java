/*
 * Fills each row of a module list with the module's title, its icon loaded from a URL and an
 * optional extra line of abstract text.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.GetFitAppModuleListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModuleListAdapter extends BaseQuickAdapter<GetFitAppModuleListBean.FitAppModuleListBean,BaseViewHolder> {
    public ModuleListAdapter(@Nullable List<GetFitAppModuleListBean.FitAppModuleListBean> data) {
        super(R.layout.order_my_lv_adapter, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetFitAppModuleListBean.FitAppModuleListBean item) {
        helper.setText(R.id.order_my_name_tv,item.getTitle());
        // SOURCE keeps the downloaded original on disk rather than a resized copy.
        Glide.with(mContext)
                .load(item.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.my_icon_iv));
        // isEmpty covers both null and "". Both branches set the visibility, so a recycled row
        // never shows another module's abstract.
        if (TextUtils.isEmpty(item.getAbstract())) {
            helper. setVisible(R.id.tv_extra, false);
        } else {
            helper.setVisible(R.id.tv_extra, true);
            helper. setText(R.id.tv_extra, item.getAbstract());
        }
    }

}
