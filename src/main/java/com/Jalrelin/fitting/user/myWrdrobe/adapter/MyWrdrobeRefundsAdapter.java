/*
 * Binds refund order records to recycler rows. onCreate inflates my_wrdrobe_list_item and wraps it
 * in a RefundViewHolder. onBind casts each item to MyWrdrobeRefundsOrdersBean.ResultBean and
 * passes it to bindRefundOrder. That method hides several row sections, fills in the status and a
 * details link when listType is 2, and then sets the refund type, amount and brand. Clicks on the
 * two delete buttons go to the listener given through setmItemOnClickListener, which has to be set
 * before rows can be tapped because onClick calls it directly.
 */
package com.Jalrelin.fitting.user.myWrdrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.myWrdrobe.MyWrdrobeRefundsOrdersBean;
import com.Jalrelin.fitting.user.myWrdrobe.activity.RefundScheduleActivity;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class MyWrdrobeRefundsAdapter extends BaseRecyclerAdapter {
    /**
     * Chooses the row variant that bindRefundOrder draws. Only the value 2 shows the refund
     * actions, the price section, the status text and the details link.
     */
    private int listType = 0;
    /**
     * Used to build each row's product adapter and to start RefundScheduleActivity from the
     * details link.
     */
    private Context context;

    public MyWrdrobeRefundsAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is built; this adapter only creates item rows.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wrdrobe_list_item, parent, false);
        return new RefundViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int headPos, int realPos, Object object) {
        // headPos is passed on as the position parameter, so the click callbacks report headPos,
        // not realPos.
        bindRefundOrder(holder, headPos, realPos, (MyWrdrobeRefundsOrdersBean.ResultBean) object);
    }

    public void bindRefundOrder(RecyclerView.ViewHolder holder, final int position, int realPos, final MyWrdrobeRefundsOrdersBean.ResultBean resultBean) {
        if (holder instanceof RefundViewHolder) {
            RefundViewHolder myViewHodler = (RefundViewHolder) holder;

            // Keeps the nested product list from taking focus away from the row.
            myViewHodler.orderList.setFocusable(false);
            // A new adapter is built from this record's product list on every bind, so a recycled
            // row never keeps an earlier order's products.
            OrderProductAdapter orderProductAdapter = new OrderProductAdapter(context, resultBean.getProductlist());
            myViewHodler.orderList.setAdapter(orderProductAdapter);

            // Holders are recycled, so these sections are hidden again on every bind. The price
            // section is shown again below only when listType is 2.
            myViewHodler.recommendLayout.setVisibility(View.GONE);
            myViewHodler.priceLayout.setVisibility(View.GONE);
            myViewHodler.refundLayout.setVisibility(View.GONE);
            myViewHodler.youhuiLayout.setVisibility(View.GONE);

            // Status codes map to labels as follows: 0 is not audited, 1 audited, 2 refunds, 3
            // received goods, 4 successful refund. Any other status leaves orderType with whatever
            // text the recycled row had before.
            if (listType == 2) {
                myViewHodler.refundActionLayout.setVisibility(View.VISIBLE);
                myViewHodler.priceLayout.setVisibility(View.VISIBLE);
                if (resultBean.getStatus() == 3) {
                    myViewHodler.orderType.setText(R.string.received_goods);
                } else if (resultBean.getStatus() == 0) {
                    myViewHodler.orderType.setText(R.string.not_audited);
                } else if (resultBean.getStatus() == 1) {
                    myViewHodler.orderType.setText(R.string.audited);
                } else if (resultBean.getStatus() == 2) {
                    myViewHodler.orderType.setText(R.string.refunds);
                } else if (resultBean.getStatus() == 4) {
                    myViewHodler.orderType.setText(R.string.successful_refund);
                }
                myViewHodler.refundDetails.setText(R.string.view_details);
                myViewHodler.refundDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The id becomes a String through concatenation, so 42 is sent as the
                        // "refundId" extra "42".
                        context.startActivity(new Intent(context, RefundScheduleActivity.class).putExtra("refundId", resultBean.getId() + ""));
                        // Reports the click to SensorsData analytics after the navigation has been
                        // started.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }


            myViewHodler.refundType.setVisibility(View.VISIBLE);
            // Type 0 shows the refund-only label. Every other value, for example 1, shows the
            // refund-and-return label.
            if (resultBean.getType() == 0) {
                myViewHodler.refundType.setText("仅退款");
            } else {
                myViewHodler.refundType.setText("退款退货");
            }

            // Formats the amount with two decimals, so 12.5 becomes "退款金额:¥12.50". Because the
            // device's default locale is used, the decimal separator can differ. getRefundAmount
            // must return a floating-point compatible value, or %.2f throws.
            myViewHodler.aggregatePrice.setText(String.format(Locale.getDefault(), "退款金额:¥%.2f", resultBean.getRefundAmount()));
            myViewHodler.brandName.setText(resultBean.getBrandsName());

            // Both delete buttons call the same listener with the same position. The clicked View
            // is passed along so the receiver can tell which button was tapped.
            myViewHodler.completeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            myViewHodler.cancelDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Assigned through setmItemOnClickListener and called without a null check from the delete
     * buttons' onClick.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setmItemOnClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Looks up every view of the row once, when the holder is created, so binding only sets values
     * on fields the holder already has.
     */
    class RefundViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private RelativeLayout youhuiLayout;
        private RelativeLayout refundLayout;

        private TextView brandName;
        private TextView orderType;
        private MyListView orderList;
        private RelativeLayout priceLayout;
        private TextView aggregatePrice;

        private RelativeLayout recommendLayout;

        private CircleImageView headImage;
        private TextView title;

        private TextView time;

        private RelativeLayout completeLayout;

        private View divider;
        private TextView completeEvaluate;
        private TextView completeDelete;
        private RelativeLayout cancelLayout;
        private TextView cancelAgain;
        private TextView cancelDelete;
        private RelativeLayout refundActionLayout;
        private TextView refundDetails;
        private TextView refundType;


        /**
         * Each cast must match the view type declared in my_wrdrobe_list_item, or construction
         * throws ClassCastException.
         */
        public RefundViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.item);
            youhuiLayout = (RelativeLayout) view.findViewById(R.id.ll_youhui);
            refundLayout = (RelativeLayout) view.findViewById(R.id.tuikuan_ll);
            brandName = (TextView) view.findViewById(R.id.tv_brand_name);
            orderType = (TextView) view.findViewById(R.id.tv_order_type);

            orderList = (MyListView) view.findViewById(R.id.lv_order);

            priceLayout = (RelativeLayout) view.findViewById(R.id.rl_price);
            aggregatePrice = (TextView) view.findViewById(R.id.tv_aggregate_price);

            recommendLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend);

            headImage = (CircleImageView) view.findViewById(R.id.headimg_civ);
            title = (TextView) view.findViewById(R.id.tv_title);
            time = (TextView) view.findViewById(R.id.tv_time);

            completeLayout = (RelativeLayout) view.findViewById(R.id.rl_complete);
            divider = view.findViewById(R.id.wrdrobe_line_2);
            completeEvaluate = (TextView) view.findViewById(R.id.tv_complete_evaluate);
            completeDelete = (TextView) view.findViewById(R.id.tv_complete_delete_order);

            cancelLayout = (RelativeLayout) view.findViewById(R.id.rl_cancel);
            cancelAgain = (TextView) view.findViewById(R.id.tv_cancel_again);
            cancelDelete = (TextView) view.findViewById(R.id.tv_cancel_delete_order);

            refundActionLayout = (RelativeLayout) view.findViewById(R.id.rl_refund);
            refundDetails = (TextView) view.findViewById(R.id.tv_refund);

            refundType = (TextView) view.findViewById(R.id.tv_refund_order_type);
        }
    }
}
