/*
 * Binds the products of an order: image, name with bar code, price, quantity, and either the spec
 * text or a styled bundle label. Extra views appear for flash-sale ("秒杀") and bundle ("套餐") items.
 * Bundle rows get a detail link that opens PacketProductActivity, passing along the order type and
 * order number given to the constructor. Refund-label visibility, price color and the flash-sale
 * container are set in both outcomes of their checks, so recycled rows do not keep the previous
 * product's state.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.PacketProductActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class OrderProductAdapter extends BaseQuickAdapter<ProdListBean, BaseViewHolder> {
    private String orderNo;
    private int orderType;

    public OrderProductAdapter(@Nullable List<ProdListBean> data, int pOrderType, String pOrderNo) {
        super(R.layout.item_order_product, data);
        this.orderType = pOrderType;
        this.orderNo = pOrderNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdListBean item) {

        Glide.with(mContext).load(item.getSkuImage()).placeholder(R.drawable.ic_defult6).into((ImageView) helper.getView(R.id.iv_product_pic));

        // setGone with false hides the view, so the refund label is hidden when the service-return
        // flag is "是" and shown for any other value.
        if (item.getServiceReturnFree().equals("是"))
            helper.setGone(R.id.tv_refund, false);

        else {
            helper.setGone(R.id.tv_refund, true);
        }

        // The price gets two decimals in the default locale; for example, 12.5 becomes "¥ 12.50"
        // where the locale uses a dot. The bundle detail link is visible only for "套餐" items.
        helper.setText(R.id.tv_product_name, item.getProdName() + item.getBarCode())
                .setText(R.id.tv_price, String.format(Locale.getDefault(), "¥ %.2f", item.getSalePrice()))
                .setText(R.id.tv_product_num, String.format("数量 : X%s", item.getQty()))
				.setGone(R.id.tv_suit_detail,"套餐".equals(item.getProdActivityType()));

        String spec = String.format("规格 : %s", item.getSkuName());

        if ("套餐".equals(item.getProdActivityType())) {
			helper.getView(R.id.tv_suit_detail)
					.setOnClickListener(view -> openPacketProduct(item, view));

            SpannableStringBuilder styledString = new SpannableStringBuilder("套餐 ：组合套餐");
            // In the 8-character label, index 4 is just past the full-width colon. The red color
            // and the bold style on the next line therefore cover only the last four characters,
            // "组合套餐".
            styledString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5259")), 4, "套餐 ：组合套餐".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledString.setSpan(new StyleSpan(Typeface.BOLD), 4, "套餐 ：组合套餐".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			((TextView)helper.getView(R.id.tv_specification)).setText(styledString);


        } else {
            helper.setText(R.id.tv_specification, spec);
        }

        if ("秒杀".equals(item.getProdActivityType())) {
            // Only flash-sale rows get the end-time text; cl_seckill is made visible for those
            // rows alone at the end of convert.
            helper.setText(R.id.tv_limit_time, String.format("截止时间：%s", item.getActivityEndDate()));
        }

        if ("秒杀".equals(item.getProdActivityType()) || "套餐".equals(item.getProdActivityType())) {
            helper.setTextColor(R.id.tv_price, Color.parseColor("#ED5259"));
        } else {
            helper.setTextColor(R.id.tv_price, Color.parseColor("#333333"));
        }

        helper.setGone(R.id.cl_seckill, "秒杀".equals(item.getProdActivityType()));
    }

	/**
	 * Opens the bundle detail screen with isEdit false and type "Cart". The order type is sent as
	 * a string, so 3 is sent as "3".
	 */
	final void openPacketProduct(ProdListBean item, View view) {
		Intent intent = new Intent(mContext, PacketProductActivity.class);
		intent.putExtra("packageGid", item.getPackageGid());
		intent.putExtra("isEdit", false);
		intent.putExtra("packageGroupGid", item.getPackageGroupGid());
		intent.putExtra("type", "Cart");
		intent.putExtra("orderType", String.valueOf(orderType));
		intent.putExtra("orderNo", orderNo);
		mContext.startActivity(intent);
	}
}
