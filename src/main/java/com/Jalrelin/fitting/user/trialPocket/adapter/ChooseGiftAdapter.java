/*
 * Lists gift options, each with an image, name, price, spec and a checkbox that mirrors the bean's
 * "是"/"否" flag. Only a checked gift shows its quantity and the add and cut buttons. Clicks on
 * those buttons are routed to the adapter's child-click listener, so the caller changes the beans
 * and asks for a refresh.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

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

public class ChooseGiftAdapter extends BaseQuickAdapter<NewGiftListBean, BaseViewHolder> {


    /**
     * Set during binding to the position of the most recently bound row flagged "是"; it is not
     * reset when that row is unchecked.
     */
    private int checkedPosition = 0;

    public ChooseGiftAdapter(@Nullable List<NewGiftListBean> data) {
        super(R.layout.item_choose_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGiftListBean item) {
        CheckBox cbSelectProduct = helper.getView(R.id.cb_select_product);
        // The checkbox ignores touches, so its state comes only from the bean's flag.
        cbSelectProduct.setClickable(false);
        if (item.getIsChecked().equals("是")) {
            checkedPosition = helper.getAdapterPosition();
        }
        cbSelectProduct.setChecked(item.getIsChecked().equals("是"));
        ImageView imageView = helper.getView(R.id.iv_product);
        // Appends a fixed resize query to the image URL, shows a placeholder while the image loads
        // and caches every form on disk.
        Glide.with(mContext).load(item.getGiftImage() + "?imageView2/2/w/150/h/200")
                .placeholder(R.drawable.ic_defult5).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        helper.setText(R.id.tv_product_name, item.getGiftName());
        // Formats the price to two decimals in the default locale; for example, 12.5 becomes
        // ¥12.50 where the decimal mark is a dot.
        helper.setText(R.id.tv_product_price, String.format(Locale.getDefault(), "¥%.2f", item.getSkuPrice()));
        helper.setText(R.id.tv_qty, String.format("%s", item.getQty()));
        TextView tvProductSpecify = helper.getView(R.id.tv_product_specify);
        tvProductSpecify.setText(String.format(Locale.getDefault(), "规格：%s", item.getSkuName()));
        // The add button, quantity and cut button are visible only when this gift is checked.
        helper.setGone(R.id.iv_add, TextUtils.equals(item.getIsChecked(), "是"));
        helper.setGone(R.id.tv_qty, TextUtils.equals(item.getIsChecked(), "是"));
        helper.setGone(R.id.iv_cut, TextUtils.equals(item.getIsChecked(), "是"));
        // Registers the add and cut buttons so that their clicks go to the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_cut);

    }
}
