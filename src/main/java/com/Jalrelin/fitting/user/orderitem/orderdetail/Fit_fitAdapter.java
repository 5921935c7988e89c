/*
 * Renders one product of a pre-order: image, name, shop, SKU spec, quantity and price. A label
 * tells recommended products from booked ones, and a flash-sale deadline can be shown. The
 * deadline depends on a status the owner passes through setStatus, which convert reads at each
 * bind, so it must be set before binding or followed by a refresh. Tapping the row opens the
 * product page.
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
import com.Jalrelin.fitting.user.entities.orderitem.SinglePrePreOrderInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

public class Fit_fitAdapter extends BaseQuickAdapter<SinglePrePreOrderInfoBean.PreOrderDetailBean, BaseViewHolder> {

    /**
     * Pre-order status. When it is null or empty, every deadline line stays hidden.
     */
    private String status;

    public Fit_fitAdapter(@Nullable List<SinglePrePreOrderInfoBean.PreOrderDetailBean> data) {
        super(R.layout.fit_fitadapter, data);
    }

    /**
     * Only stores the value, so rows already bound keep their state until the adapter binds them
     * again.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SinglePrePreOrderInfoBean.PreOrderDetailBean item) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.pro_Img);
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
            // The spans cover indices 3 to 7, which are the four characters after the prefix 规格：,
            // and leave the prefix plain.
            spannableStringBuilder.setSpan(colorSpan, 3, "规格：组合套餐".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(styleSpan, 3, "规格：组合套餐".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) baseViewHolder.getView(R.id.pro_Attr);
            textView.setText(spannableStringBuilder);
        } else {
            // Items that are not bundles show the SKU name as the spec.
            baseViewHolder.setText(R.id.pro_Attr, "规格：" + item.getSkuName());
        }
        baseViewHolder.setText(R.id.pro_qtr, "X" + item.getSaleQty());
        // Two-decimal price in the device locale, so 99 becomes ¥99.00.
        baseViewHolder.setText(R.id.pro_price, String.format(Locale.getDefault(), "¥%.2f", Double.valueOf(item.getSalePrice())));
        // Only the exact value 是 marks a product recommended. Any other value, null included,
        // shows 预约商品.
        if ("是".equals(item.getIsAsstRecommend())) {
            baseViewHolder.setText(R.id.mBtn, "推荐商品");
        } else {
            baseViewHolder.setText(R.id.mBtn, "预约商品");
        }
        // Hidden first so that recycled rows start without a deadline.
        baseViewHolder.setGone(R.id.tv_seckill, false);
        // contains checks whether status is a substring of this comma-joined list, so 服务中 or 已完成
        // passes. The line then shows for 秒杀 products, with their end date.
        if (!TextUtils.isEmpty(status) && "已预约,备货中,服务中,已完成".contains(status)) {
            baseViewHolder.setGone(R.id.tv_seckill, "秒杀".equals(item.getProdActivityType()));
            baseViewHolder.setText(R.id.tv_seckill, String.format("截止时间：%s", item.getActivityEndDate()));
        }

        ((LinearLayout)baseViewHolder.getView(R.id.mainView)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the product page for this row's product gid, with an extra ref entry
                // added.
                Intent intent = new Intent(mContext, SelectProductUI.class);
                intent.putExtra("Gid", item.getProdGid());
                intent.putExtra("ref","");
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
