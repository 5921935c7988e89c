/*
 * Shows the images of one post as grid cells. Each cell shows a label icon when the image has a
 * link type, and loads the image center-cropped with fallbacks. Tapping a cell opens
 * ActivitySearchPicture with the post set through setBlog and the tapped position as the starting
 * index.
 */
package com.Jalrelin.fitting.user.seek;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.BaseBlogBean;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class NineBoxPicAdapter extends BaseQuickAdapter<ImgListBean, BaseViewHolder> {

    /**
     * Starts as an empty bean until setBlog supplies the post whose images the viewer will page
     * through.
     */
    private BaseBlogBean blog = new BaseBlogBean();

    public NineBoxPicAdapter(@Nullable List<ImgListBean> data) {
        super(R.layout.dicsover_photo_item_, data);
    }

    public void setBlog(BaseBlogBean blog) {
        this.blog = blog;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImgListBean item) {

        // A null or empty link type hides the label icon. Any other value shows it, and both
        // branches set visibility so a recycled cell does not keep the old state.
        if(item.getLinkType() ==null||"".equals(item.getLinkType())){
            helper.setVisible(R.id.iv_label,false);
        }else {
            helper.setVisible(R.id.iv_label,true);

        }
        ImageView iv_main = helper.getView(R.id.iv_main);
        Glide.with(mContext)
                .load(""+item.getImgUrl())
                .placeholder(R.drawable.ic_defult6)
                .error(R.drawable.ic_defult6)
                .crossFade().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_main);
        iv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySearchPicture.class);
                intent.putExtra("bean", blog);
                // The adapter's data is the post's own image list, so the cell position is also
                // the index of that image in the viewer.
                intent.putExtra("index", helper.getPosition());
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
