/*
 * Lays out product description modules. Each module row shows its key as a title above a nested
 * vertical RecyclerView, whose ModuleValueAdapter shows the module's images. Each image registers
 * a child click, and tapping one starts DragPicturesUI with that image's URL and a shared element
 * transition from the tapped view. The adapter's context must be an Activity, because it is cast
 * to one for the transition.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.entities.trialPocket.ProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DescriptionAdapter extends BaseQuickAdapter<ProductBean.DescriptionBean, BaseViewHolder> {
    public DescriptionAdapter(@Nullable List<ProductBean.DescriptionBean> data) {
        super(R.layout.descriptionadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductBean.DescriptionBean description) {
        helper.setText(R.id.mTitile, description.getModuleKey());
        final RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        // A fresh layout manager and inner adapter are set on every bind, so a recycled row shows
        // only the current module's images.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ModuleValueAdapter moduleValueAdapter = new ModuleValueAdapter(description.getModuleValue());
        recyclerView.setAdapter(moduleValueAdapter);
        moduleValueAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DragPicturesUI.class);
                intent.putExtra("img_url", description.getModuleValue().get(position).getImageUrl());
                // The transition name comes from a string resource; the target screen's view needs
                // the same name for the shared element animation to match.
                ActivityOptionsCompat transitionActivityOptions =
                        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext,
                                view,
                                mContext.getString(R.string.transition_test));
                mContext.startActivity(intent, transitionActivityOptions.toBundle());
            }
        });
    }

    private class ModuleValueAdapter extends BaseQuickAdapter<ProductBean.DescriptionBean.ModuleValueBean, BaseViewHolder> {
        public ModuleValueAdapter(@Nullable List<ProductBean.DescriptionBean.ModuleValueBean> dataModuleValue) {
            super(R.layout.myadatpetx, dataModuleValue);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProductBean.DescriptionBean.ModuleValueBean moduleValueBean) {
            ImageView mpic = holder.getView(R.id.mpic);

            Glide.with(mContext).load(moduleValueBean.getImageUrl()).placeholder(R.drawable.ic_defult).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mpic);
            // Registering the child click on mpic is what makes the inner adapter's
            // onItemChildClick above fire for a tapped image.
            holder.addOnClickListener(R.id.mpic);
        }
    }
}
