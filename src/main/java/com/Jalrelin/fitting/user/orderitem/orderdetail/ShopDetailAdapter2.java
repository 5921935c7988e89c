/*
 * Binds one order line item per row of an order detail list: image, name, price or gift label,
 * quantity, seckill deadline, spec text and an after-sale button. Three setters hold order-wide
 * state that convert reads for every row: order status, a hide-button flag and a hide-divider
 * flag. Set them before rows are bound, or follow the change with a notify call, for it to take
 * effect. Tapping the after-sale button opens either the apply screen or the refund tab screen,
 * depending on the item's return type. Tapping the row opens the product screen.
 */
package com.Jalrelin.fitting.user.orderitem.orderdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.orderitem.OrderDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.ReturnOrderInfo;
import com.Jalrelin.fitting.user.orderitem.refund.Apply.ApplyActivity;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.Jalrelin.fitting.user.utils.ReturnTypeLabels;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShopDetailAdapter2 extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {
    /**
     * Order-level status that convert compares against fixed labels to decide the after-sale
     * button. A null status matches none of them, so the button then follows the item's return
     * type.
     */
    private String orderStatus;
    /**
     * When true, convert collapses the divider view on every row.
     */
    private boolean hideSpit;
    /**
     * When true, convert hides the after-sale button on every row, after all the other button
     * rules have run.
     */
    private boolean hideRefundBtn;

    public void setHideSpit(boolean hideSpit) {
        this.hideSpit = hideSpit;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setHideRefundBtn(boolean hideRefundBtn) {
        this.hideRefundBtn = hideRefundBtn;
    }

    public ShopDetailAdapter2(@Nullable List<OrderDetailBean> data) {
        super(R.layout.shopdetailadapter2_, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderDetailBean item) {

        //图片
        Glide.with(mContext)
                .load(item.getProdImageUrl())
                .placeholder(R.drawable.ic_defult5)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.iv_prod));

        //商品名字
        holder.setText(R.id.tv_proName, item.getProdName());

        //价格 -> 是否为赠品
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvGift = holder.getView(R.id.tv_gifts);
        // Gift rows make the price view INVISIBLE, so its space is kept but its text is not set;
        // only the gift label shows.
        if (item.getIsGift().equals("是")) {
            tvPrice.setVisibility(View.INVISIBLE);
            tvGift.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvGift.setVisibility(View.GONE);
            // e.g. a sale price of 129.5 becomes "¥ 129.50"; the default locale decides the
            // decimal separator.
            holder.setText(R.id.tv_price, String.format(Locale.getDefault(), "¥ %.2f", item.getSalePrice()));
        }

        //数量
        holder.setText(R.id.tv_product_num, String.format("X%s", item.getSaleQty()));

        //退货包运费
        if (item.getServiceReturnFree().equals("是")) {
            // The flag passed to setGone is the visibility: false collapses the view and true
            // shows it.
            holder.setGone(R.id.tv_refund, false);
        } else {
            holder.setGone(R.id.tv_refund, true);
        }

        //秒杀截止时间
        if ("秒杀".equals(item.getProdActivityType())) {
            // Only seckill rows set the deadline text; for all other rows the seckill layout
            // holding it is collapsed just below.
            holder.setText(R.id.tv_limit_time, String.format("截止时间：%s", item.getActivityEndDate()));
        }

        //是否显示秒杀布局
        holder.setGone(R.id.cl_seckill, "秒杀".equals(item.getProdActivityType()));

        //是否显示售后按钮
        if (TextUtils.equals(orderStatus, "待付款")) {
            //待付款 不可退货
            holder.setVisible(R.id.tv_refundBtn, false);
        } else if (TextUtils.equals(orderStatus, "已关闭")) {
            //已关闭,不可退货
            holder.setVisible(R.id.tv_refundBtn, false);
        } else {
            //不是待付款, 不是已关闭
            if (!TextUtils.isEmpty(item.getReturnType())) {
                //有售后状态, 显示按钮
                holder.setVisible(R.id.tv_refundBtn, true);
                // The button text is the display label mapped from the raw return type, while the
                // click handler below compares the raw value.
                holder.setText(R.id.tv_refundBtn, ReturnTypeLabels.getLabel(item.getReturnType()));
            } else {
                //没有售后状态, 隐藏按钮
                holder.setVisible(R.id.tv_refundBtn, false);
            }
        }
        //交易取消时显示按钮
        if (TextUtils.equals(orderStatus, "交易取消")) {
            // Runs after the return-type check, so a cancelled order shows the button even when
            // the item has no return type.
            holder.setVisible(R.id.tv_refundBtn, true);
        }

        //规格
        if ("套餐".equals(item.getProdActivityType())) {
            // "规格：组合套餐" is 7 characters. The colour and the bold cover indices 3 to 7 ("组合套餐").
            final SpannableStringBuilder style = new SpannableStringBuilder("规格：组合套餐");
            //设置字体颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5259")), 3, "规格：组合套餐".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //配置字体粗细
            style.setSpan(new StyleSpan(Typeface.BOLD), 3, "规格：组合套餐".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_attr, style);
        } else {
            // e.g. an attribute of "Red, M" gives "规格 : Red, M".
            holder.setText(R.id.tv_attr, String.format("规格 : %s", item.getProdAttr()));
        }


        // A new listener is set on each bind so that it captures the current item; a reused view
        // never keeps a previous row's item.
        holder.getView(R.id.tv_refundBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Return types other than these two start no screen, though the click is still
                // tracked.
                if ("申请售后".equals(item.getReturnType())) {
                    Intent intent = new Intent(mContext, ApplyActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                } else if ("售后详情".equals(item.getReturnType())) {
                    Intent intent = new Intent(mContext, RefundTabDetailActivity.class);
                    List<String> pros = new ArrayList<>();
                    // Each return record's gid becomes one page in RefundTabDetailActivity.
                    for (ReturnOrderInfo returnOrderInfo : item.getReturnOrderInfo()) {
                        pros.add(returnOrderInfo.getReturnGid());
                    }
                    // pros is already an ArrayList, so the cast holds; the receiver reads it back
                    // with getStringArrayListExtra under the same key.
                    intent.putExtra(RefundTabDetailActivity.RETURN_ORDER_INFO_KEY, (ArrayList<String>) pros);
                    mContext.startActivity(intent);
                }
                // Reports the click to the analytics SDK after any navigation.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.getView(R.id.mainView).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the product screen for this item's product gid.
                Intent intent = new Intent(mContext, SelectProductUI.class);
                intent.putExtra("Gid", item.getProdGid());
                intent.putExtra("ref", " ");
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Placed last so that it overrides every earlier visibility rule for the button, including
        // the cancelled-order case.
        if (hideRefundBtn) {
            holder.setVisible(R.id.tv_refundBtn, false);
        }
        if (hideSpit) {
            // Only collapses the divider; when the flag is false this method leaves the divider's
            // visibility unchanged.
            holder.setGone(R.id.spit, false);
        }
    }
}
