/*
 * Renders an after-sale progress timeline with one row per status step, showing its description
 * and time, and marks the row at position 0 with a distinct icon.
 */
package com.Jalrelin.fitting.user.orderitem.refund.refunddetail;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.OrderProcessBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<OrderProcessBean, BaseViewHolder> {
    public ScheduleAdapter(@Nullable List<OrderProcessBean> data) {
        super(R.layout.item_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderProcessBean bean) {
        // Both branches set the icon, so a recycled view that moves between position 0 and other
        // positions always gets the right image.
        if (holder.getAdapterPosition() == 0) {
            //第一个状态 -> 最近的状态
            holder.setImageResource(R.id.iv_cur_step, R.drawable.recent_number);
        } else {
            holder.setImageResource(R.id.iv_cur_step, R.drawable.shape_circle_ccc);
        }

        holder.setText(R.id.tv_step_desc, bean.getOrderStatus());
        holder.setText(R.id.tv_time, bean.getCreateDate());
    }
}
