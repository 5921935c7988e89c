/*
 * Binds each returned or exchanged product of an after-sale record into a row with its image,
 * title, spec, shop name and returned quantity.
 */
package com.Jalrelin.fitting.user.orderitem.refund.refunddetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.ReturnChangeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundProductAdapter extends BaseQuickAdapter<ReturnChangeBean, BaseViewHolder> {
    public RefundProductAdapter(@Nullable List<ReturnChangeBean> data) {
        super(R.layout.item_refund_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReturnChangeBean bean) {

        ImageView imgv = holder.getView(R.id.productImg);
        Glide.with(mContext)
                .load(bean.getProdImageUrl())
                .placeholder(R.drawable.ic_defult)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgv);

        // Forces the count view visible on every bind, since setGone with true shows the view.
        holder.setGone(R.id.tv_refund_count, true);
        holder.setText(R.id.productTitle, bean.getProdName());
        // String concatenation turns a null attribute into the text "null".
        holder.setText(R.id.tvStyle, "规格 :" + bean.getProdAttr());
        holder.setText(R.id.mBrandName, bean.getShopName());
        // e.g. a quantity of 3 shows as "X3".
        holder.setText(R.id.tv_refund_count, "X" + bean.getQty());
    }
}
