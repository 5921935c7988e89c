/*
 * Shows gifts as cards whose background reflects edit mode and check state, and lets a tap select
 * at most one gift. In edit mode a gift flagged "是" gets the highlighted shape and the others the
 * grey one; outside edit mode every card is white. Each bind installs a click handler that
 * rewrites the flag of every item in the list and then refreshes the whole adapter.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.GiftListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftListBean, BaseViewHolder>{
    private boolean editMode = false;

    public GiftAdapter(@Nullable List<GiftListBean> data) {
        super(R.layout.item_market_gift, data);
    }

    /**
     * Redraws every card so the backgrounds switch at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean item) {
        Glide.with(this.mContext).load(item.getGiftImage()).error(R.drawable.ic_defult6).placeholder(R.drawable.ic_defult6).into((ImageView)helper.getView((R.id.iv_gift_img)));
        helper.setText(R.id.tv_gift_name,item.getProdName());

        String isChecked = item.getIsChecked();
        // A null flag is drawn the same as an unchecked one.
        if (isChecked == null) {
            helper.getView(R.id.main).setBackgroundResource(editMode ? R.drawable.shape_f0f0f0 : R.drawable.shape_white_top_3px);
        } else {
            helper.getView(R.id.main).setBackgroundResource(editMode ? (isChecked.equals("是") ? R.drawable.shape_d8b470 : R.drawable.shape_f0f0f0) : R.drawable.shape_white_top_3px);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping a checked gift unchecks it, an unchecked or null one becomes "是", and
                // every other gift is set to "否"; with A at "是" and B at "否", tapping B leaves A
                // at "否" and B at "是".
                for (int i = 0; i < mData.size(); i++) {
                    if (helper.getAdapterPosition() == i) {
                        String isChecked = mData.get(i).getIsChecked();
                        if (isChecked != null) {
                            mData.get(i).setIsChecked(isChecked.equals("是") ? "否" : "是");
                        } else {
                            mData.get(i).setIsChecked("是");
                        }
                    } else {
                        mData.get(i).setIsChecked("否");
                    }
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
