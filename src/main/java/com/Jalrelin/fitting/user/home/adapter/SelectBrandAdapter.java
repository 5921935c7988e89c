/*
 * Fills a grid of brand cells, each with a logo and a selection marker, from BrandBean results
 * that the base list adapter passes to bindData. Taps on a cell go to the BrandClickListener given
 * to setmItemOnClickListener. That listener has to be set before the first tap, because the click
 * handler calls it directly.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.BrandBean;
import com.Jalrelin.fitting.user.utils.ImageLoader2;
import com.quarero.baselibrary.adapter.BaseListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class SelectBrandAdapter extends BaseListAdapter {

    private Context context;
    private BrandClickListener listener;

    public SelectBrandAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemResouceId() {
        // Layout the base adapter uses for each grid cell.
        return R.layout.select_grid_item;
    }

    @Override
    public void bindData(View view, int position, Object data) {
        bindBrand(view, position, (BrandBean.ResultBean) data);
    }

    public void bindBrand(View view, final int position, final BrandBean.ResultBean info) {

        final FrameLayout view_item = (FrameLayout) viewById(view, R.id.fl_brands);
        final ImageView selectIv = (ImageView) viewById(view, R.id.iv_select);
        final ImageView mView = (ImageView) viewById(view, R.id.iv_logo);

        // The logo is loaded from the brand's logo address into the cell's image view through
        // ImageLoader2.
        ImageLoader2.loadImage(context, info.getBrandsLogo(), mView);

        // A brand in the collection gets the processing marker and any other brand gets the not
        // processing one. Both branches set a background, so a reused cell never keeps the
        // previous brand's marker.
        if (info.isCollection()) {
            selectIv.setBackgroundResource(R.drawable.dressing_processing);
        } else {
            selectIv.setBackgroundResource(R.drawable.dressing_not_processing);
        }

        view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener gets the tapped view and this cell's position as it was at bind
                // time; the click is then reported to the analytics SDK.
                listener.onItemClick(v, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void setmItemOnClickListener(BrandClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for cell taps, receiving the clicked view and the cell position.
     */
    public interface BrandClickListener {
        void onItemClick(View v, int position);
    }
}
