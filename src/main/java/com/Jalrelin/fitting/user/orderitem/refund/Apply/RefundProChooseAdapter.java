/*
 * Shows one row per SKU of a single ordered product so the user can choose what to refund: SKU
 * image, size, price and the chosen refund quantity. Product and shop names come from the shared
 * order detail. Minus and plus taps are only forwarded to the child-click listener; the adapter
 * itself never changes a quantity.
 */
package com.Jalrelin.fitting.user.orderitem.refund.Apply;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.OrderDetailBean;
import com.Jalrelin.fitting.user.entities.orderitem.SkuInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class RefundProChooseAdapter extends BaseQuickAdapter<SkuInfo, BaseViewHolder> {
    /**
     * Shared by every row; supplies the product and shop names shown on each SKU row.
     */
    private OrderDetailBean orderDetail;
    public RefundProChooseAdapter(@Nullable List<SkuInfo> data, OrderDetailBean orderDetail) {
        super(R.layout.item_refund_prod_choose, data);
        this.orderDetail = orderDetail;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SkuInfo item) {
        ImageView imgv = holder.getView(R.id.pro_Img);
        Glide.with(mContext)
                .load(item.getSkuImageUrl())
                .placeholder(R.drawable.ic_defult6)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgv);
        holder.setText(R.id.pro_Name, orderDetail.getProdName());
        holder.setText(R.id.pro_Attr,  String.format(Locale.getDefault(), "尺码：%s", item.getSkuName()));
        holder.setText(R.id.mBrandName, orderDetail.getShopName());
        holder.setText(R.id.mPrise, String.format(Locale.getDefault(),"¥ %.2f", item.getSalePrice()));

        ImageView iv_cut = holder.getView(R.id.iv_cut);
        ImageView iv_add = holder.getView(R.id.iv_add);
        //数量
        holder.setText(R.id.tv_number, String.valueOf(item.getRefundQty()));
        item.getSaleQty();
        holder.addOnClickListener(R.id.iv_cut).addOnClickListener(R.id.iv_add);
    }


}
