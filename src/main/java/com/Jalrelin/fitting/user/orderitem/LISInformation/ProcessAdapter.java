/*
 * Binds logistics tracking steps to timeline rows, showing each step's description and time. The
 * first row's marker is highlighted to mark it apart from the rest.
 */
package com.Jalrelin.fitting.user.orderitem.LISInformation;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.LogisticsStepBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProcessAdapter extends BaseQuickAdapter<LogisticsStepBean, BaseViewHolder> {

    public ProcessAdapter(@Nullable List<LogisticsStepBean> data) {
        super(R.layout.itme_refundetail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsStepBean item) {
        ImageView imCricle = helper.getView(R.id.imCricle);
        // Only the row at layout position 0 gets the highlighted circle; every other row gets the
        // grey one, reset on each bind so recycled rows don't keep the highlight.
        if (helper.getLayoutPosition() == 0) {
            imCricle.setImageResource(R.drawable.shape_main_bright_circle);
        } else {
            imCricle.setImageResource(R.drawable.shape_circle_ccc);
        }
        helper.setText(R.id.tvMtext, item.getContext());
        helper.setText(R.id.tvMtime, item.getTime());
    }
}
