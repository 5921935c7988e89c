/*
 * Renders one product line of an order: image, name, shop, spec, quantity and price. It adds an
 * after-sales button and a flash-sale deadline that depend on the order status given by
 * Fit_BuyAdapter. The button's label comes from ReturnTypeLabels, but its click checks the raw
 * return type to open either the after-sales request screen or the refund detail screen. Tapping
 * the row body opens the product page. Click listeners are set at every bind, so they use the item
 * being bound.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.orderitem.OrderDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.ReturnOrderInfo;
import com.Jalrelin.fitting.user.orderitem.refund.Apply.ApplyActivity;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.Jalrelin.fitting.user.utils.ReturnTypeLabels;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fit_Buy_pro_Adapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {
    /**
     * Status of the parent order. Every row of one order shares it, and it decides whether the
     * after-sales button and the deadline can show.
     */
    private String orderStatus;
    /**
     * When true, an after-sales button that would show is removed.
     */
    private boolean hideButton;

    public Fit_Buy_pro_Adapter(@Nullable List<OrderDetailBean> data, String orderStatus, boolean hideButton) {
        super(R.layout.fit_buy_pro_adapter, data);
        this.orderStatus = orderStatus;
        this.hideButton = hideButton;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderDetailBean item) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.pro_Img);
        // Glide shows the default image while loading and caches the source image on disk.
        Glide.with(mContext)
                .load(item.getProdImageUrl())
                .placeholder(R.drawable.ic_defult)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

        baseViewHolder.setText(R.id.pro_Name, item.getProdName());
        baseViewHolder.setText(R.id.mBrandName, item.getShopName());
        if ("套餐".equals(item.getProdActivityType())) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("规格：组合套餐");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ED5259"));
            // Both spans start at 3, right after the three-character prefix 规格：, and end at the
            // string length of 7. Only the four characters 组合套餐 are colored and bold.
            spannableStringBuilder.setSpan(colorSpan, 3, "规格：组合套餐".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(styleSpan, 3, "规格：组合套餐".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) baseViewHolder.getView(R.id.pro_Attr);
            textView.setText(spannableStringBuilder);
        } else {
            baseViewHolder.setText(R.id.pro_Attr, "规格：" + item.getProdAttr());
        }

        baseViewHolder.setText(R.id.pro_qtr, "X" + item.getSaleQty());
        // Formats with two decimals in the device locale, so a sale price of 12.5 becomes ¥12.50.
        baseViewHolder.setText(R.id.pro_price, String.format(Locale.getDefault(), "¥%.2f", Double.valueOf(item.getSalePrice())));
        // Pending-payment orders never show the button. Otherwise it shows only when the item has
        // a return type, and its label comes from ReturnTypeLabels.
        if (orderStatus.equals("待付款")) {
            baseViewHolder.setVisible(R.id.mBtn, false);
        } else if (!TextUtils.isEmpty(item.getReturnType())) {
            baseViewHolder.setVisible(R.id.mBtn, true);
            baseViewHolder.setText(R.id.mBtn, ReturnTypeLabels.getLabel(item.getReturnType()));
        } else {
            baseViewHolder.setVisible(R.id.mBtn, false);
        }

        if (TextUtils.equals(item.getServiceReturnFree(), "是")) {
            baseViewHolder.setVisible(R.id.tv_refund, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_refund, true);
        }

        // Reads the visibility set just above, so hideButton can only remove a button that would
        // show. setGone with !hideButton makes it GONE when hideButton is true.
        if (baseViewHolder.getView(R.id.mBtn).getVisibility() == View.VISIBLE) {
            baseViewHolder.setGone(R.id.mBtn, !hideButton);
        }

        baseViewHolder.getView(R.id.mBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Compares the raw return type, not the shown label. 申请售后 opens ApplyActivity with
                // the whole item, and 售后详情 opens RefundTabDetailActivity with the return gids
                // collected from the item's return orders. Any other type opens nothing.
                if ("申请售后".equals(item.getReturnType())) {
                    Intent intent = new Intent(mContext, ApplyActivity.class);
                    intent.putExtra("bean", item);
                    mContext.startActivity(intent);
                } else if ("售后详情".equals(item.getReturnType())) {
                    Intent intent = new Intent(mContext, RefundTabDetailActivity.class);
                    ArrayList<String> gid = new ArrayList<>();
                    for (ReturnOrderInfo bean : item.getReturnOrderInfo()) {
                        gid.add(bean.getReturnGid());
                    }
                    intent.putExtra("ReturnOrderInfo", gid);
                    mContext.startActivity(intent);
                }
                // Analytics tracking runs on every click, whether or not a screen was opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The deadline line is hidden first so that a recycled row does not keep a previous item's
        // deadline. It shows again only for a 秒杀 product in a 待付款 order.
        baseViewHolder.setGone(R.id.tv_seckill, false);
        if (!TextUtils.isEmpty(orderStatus) && "秒杀".equals(item.getProdActivityType()) && TextUtils.equals("待付款", this.orderStatus)) {
            baseViewHolder.setGone(R.id.tv_seckill, "秒杀".equals(item.getProdActivityType()));
            baseViewHolder.setText(R.id.tv_seckill, String.format("截止时间：%s", item.getActivityEndDate()));
        }
        //商品详情
        ((LinearLayout)baseViewHolder.getView(R.id.mainView)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectProductUI.class);
                intent.putExtra("Gid", item.getProdGid());
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
