/*
 * Lists gift products, each with image, name, SKU, price, quantity and a check box, and records
 * which row is checked. The check box only mirrors the item's flag. Taps on the SKU label and on
 * the more-gifts view go to the item-child click listener, so selection and SKU choice are handled
 * by whoever listens there.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.NewGiftListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class GiftProductAdapter extends BaseQuickAdapter<NewGiftListBean, BaseViewHolder> {

    /**
     * Adapter position of the most recently bound row whose flag is "是"; it stays 0 until such a
     * row is bound and only reflects rows bound so far.
     */
    private int selectedPosition = 0;

    public GiftProductAdapter(@Nullable List<NewGiftListBean> data) {
        super(R.layout.item_gift_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGiftListBean item) {
        ImageView giftImg = helper.getView(R.id.iv_gift_img);
        // The visibility of the more-gifts view is set from position greater than 5, i.e. from the
        // seventh row on.
        helper.setGone(R.id.tv_more_gift, helper.getAdapterPosition() > 5);
        Glide.with(mContext).load(item.getGiftImage()).placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.ALL).into(giftImg);
        helper.setText(R.id.tv_product_name, item.getGiftName());
        helper.setText(R.id.tv_product_attr, item.getSkuName());
        helper.setText(R.id.tv_product_price, String.format(Locale.getDefault(), "¥%.2f", item.getSkuPrice()));
        helper.setText(R.id.tv_qty, String.format("x%s", item.getQty()));

        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // Not clickable, so a tap cannot flip it apart from the data flag; getIsChecked must be
        // non-null, as equals is called on it.
        cbSelect.setClickable(false);
        if (item.getIsChecked().equals("是")) {
            cbSelect.setChecked(true);
            selectedPosition = helper.getAdapterPosition();
        } else {
            cbSelect.setChecked(false);
        }

        TextView productAttr = helper.getView(R.id.tv_product_attr);
        // With one SKU or none the label is plain text; with several it gets a triangle and a
        // background to mark it as selectable, and shows a prompt while no SKU name is set. The
        // drawable's bounds are set first because setCompoundDrawables uses the bounds as given.
        if (item.getSkuCount() <= 1) {
            productAttr.setBackground(null);
            productAttr.setText(item.getSkuName());
            productAttr.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.gray_triangle);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            productAttr.setCompoundDrawables(null, null, drawable, null);
            productAttr.setBackgroundResource(R.drawable.shape_white_no_radius);
            if (TextUtils.isEmpty(item.getSkuName())) {
                productAttr.setText("请选择规则");
            } else {
                productAttr.setText(item.getSkuName());
            }
        }

        helper.addOnClickListener(R.id.tv_product_attr);
        helper.addOnClickListener(R.id.tv_more_gift);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
