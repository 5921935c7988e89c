/*
 * Renders an order list that mixes shop headers, product rows, discount totals and discount lines,
 * a remark box per shop, subtotal rows and gift rows, choosing layout and binding from each
 * CartItem's item type. Clickable parts are only registered as child click targets, so taps reach
 * the item-child click listener set on this adapter. Text typed into the remark rows is kept in a
 * map keyed by shopGid that outlives row recycling; getRemarkList reads it out and clearRemarks
 * empties it.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.SimpleTextWatcher;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.trialPocket.CartItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CreateOrderAdapter extends BaseMultiItemQuickAdapter<CartItem, BaseViewHolder> {

    /**
     * Values returned by CartItem.getItemType(); the constructor maps each one to its own layout,
     * and the switch in convert picks the binding by the same value.
     */
    public static final int TYPE_SHOP = 0;
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_TOTAL_DISCOUNT = 2;
    public static final int TYPE_DISCOUNT = 3;
    public static final int TYPE_MARK = 4;
    public static final int TYPE_TOTAL_PAY = 5;
    public static final int TYPE_GIFT = 6;

    /**
     * A single shared instance, so that removeItemDecoration in the gift case finds and drops it
     * before it is added again; it puts a dim20 gap to the right of each gift cell.
     */
    private RecyclerView.ItemDecoration giftItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, view.getContext().getResources().getDimensionPixelSize(R.dimen.dim20), 0);
        }
    };

    /**
     * Watcher that carries the shop key it writes to; convert changes the key whenever the row is
     * bound to another shop.
     */
    private static class RemarkWatcher extends SimpleTextWatcher {
        public String orderKey;
    }

    /**
     * Remark text per shop, keyed by shopGid; it survives row recycling because it lives here
     * rather than in the views.
     */
    private Map<String, String> remarks = new HashMap<>();
    /**
     * Each mark row's EditText gets its own watcher, kept in the view's tag. It stores the
     * trimmed text under the orderKey of the shop that row was last bound to.
     */
    private RemarkWatcher newRemarkWatcher() {
        return new RemarkWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                remarks.put(orderKey, editable.toString().trim());
            }
        };
    }

    public CreateOrderAdapter(List<CartItem> data) {
        super(data);
        // 1.根据type的不同，加载不同的布局文件
        addItemType(TYPE_SHOP, R.layout.item_order_shop);
        addItemType(TYPE_PRODUCT, R.layout.item_order_product);
        addItemType(TYPE_TOTAL_DISCOUNT, R.layout.item_order_total_discount);
        addItemType(TYPE_DISCOUNT, R.layout.item_order_discount);
        addItemType(TYPE_MARK, R.layout.item_order_mark);
        addItemType(TYPE_TOTAL_PAY, R.layout.item_order_total_pay);
        addItemType(TYPE_GIFT, R.layout.item_order_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItem cartItem) {
        switch (cartItem.getItemType()) {
            case TYPE_SHOP:
                TextView shopName = helper.getView(R.id.tv_shop_name);
                // A shop named exactly "平台" gets a fixed label and the platform icon instead of
                // its own name and the shop icon.
                if (TextUtils.equals(cartItem.shop.getShopName(), "平台")) {
                    shopName.setText("平台活动");
                    shopName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.order_platform_icon), null, null, null);
                } else {
                    shopName.setText(cartItem.shop.getShopName());
                    shopName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.shopping_cart_iocn_shops), null, null, null);
                }
                break;
            case TYPE_PRODUCT:
                bindProduct(helper, cartItem.product);
                break;
            case TYPE_TOTAL_DISCOUNT:
                helper.setText(R.id.tv_discount_type, cartItem.discountType);
                // A zero or negative total shows an empty amount; a total of 12.5 is shown as "-¥
                // 12.50".
                if (new BigDecimal(cartItem.totalDiscount).compareTo(new BigDecimal(0)) <= 0) {
                    helper.setText(R.id.tv_total_discount, "");
                } else {
                    helper.setText(R.id.tv_total_discount, String.format(Locale.getDefault(), "-¥ %.2f", cartItem.totalDiscount));
                }
                // discountVisible both shows the view and enables cl_active, so a hidden discount
                // row cannot be tapped.
                helper.setVisible(R.id.view, cartItem.discountVisible);
                helper.getView(R.id.cl_active).setEnabled(cartItem.discountVisible);
                helper.addOnClickListener(R.id.cl_active);
                break;
            case TYPE_DISCOUNT:
                helper.setText(R.id.tv_discount_name, cartItem.discount.getItemName());
                helper.setText(R.id.tv_discount_amount, cartItem.discount.getItemValue());
                break;
            case TYPE_MARK:
                EditText editText = helper.getView(R.id.et_mark);
                // The watcher is cached on the EditText so a recycled row reuses it; removing it
                // before adding it keeps it from being registered twice.
                RemarkWatcher watcher = (RemarkWatcher) editText.getTag(R.id.et_mark);
                if (watcher == null) {
                    watcher = newRemarkWatcher();
                    editText.setTag(R.id.et_mark, watcher);
                }
                editText.removeTextChangedListener(watcher);
                // The key is switched while the watcher is detached, and the watcher is re-added
                // before setText, so the restored text is written back under the new key; a shop
                // with no remark gets an empty entry this way.
                watcher.orderKey = cartItem.shopGid;
                editText.addTextChangedListener(watcher);
                String remark = remarks.get(cartItem.shopGid);
                editText.setText(TextUtils.isEmpty(remark) ? "" : remark);
                break;
            case TYPE_TOTAL_PAY:
                helper.setText(R.id.tv_count, String.format(Locale.getDefault(), "共%d件", cartItem.totalCount));
                TextView tvAmount = helper.getView(R.id.tv_pay_amount);
                SpannableString priceText = new SpannableString(String.format(Locale.getDefault(), "小计：¥%.2f", cartItem.totalPrice));
                // The bold span starts after the three-character prefix, so only the ¥ sign and
                // the amount (e.g. "¥36.00") are bold.
                priceText.setSpan(new StyleSpan(Typeface.BOLD), "小计：".length(), priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvAmount.setText(priceText);
                break;
            case TYPE_GIFT:
                helper.setText(R.id.tv_gift_type, String.format("(%s)", cartItem.gift.getRuleType()));
                helper.setText(R.id.tv_gift_count, String.format(Locale.getDefault(), "(共%d件)", cartItem.gift.getTotalNumber()));
                RecyclerView rv = helper.getView(R.id.rv_gift);
                // A new layout manager and SelectedGiftAdapter are set on every bind; the shared
                // decoration is removed first so rebinding a recycled row does not stack the gap.
                rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                SelectedGiftAdapter adapter = new SelectedGiftAdapter(cartItem.gift.getGiftList());
                rv.removeItemDecoration(giftItemDecoration);
                rv.addItemDecoration(giftItemDecoration);
                rv.setAdapter(adapter);
                helper.addOnClickListener(R.id.cl_select_gift);
                break;
        }
    }

    /**
     * Builds one map per stored shop with the keys "ShopGid" and "Remark"; this includes the empty
     * remarks of mark rows that were bound but left blank, and the order follows the HashMap
     * rather than the list.
     */
    public List<Map<String, String>> getRemarkList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String key : remarks.keySet()) {
            Map<String, String> map = new HashMap<>();
            map.put("ShopGid", key);
            map.put("Remark", remarks.get(key));
            list.add(map);
        }
        return list;
    }

    /**
     * Drops every stored remark; rows already on screen keep their text until they are bound
     * again.
     */
    public void clearRemarks() {
        remarks.clear();
    }

    private void bindProduct(BaseViewHolder holder, ProdListBean p) {
        Glide.with(mContext).load(p.getSkuImage()).placeholder(R.drawable.ic_defult5).centerCrop().into((ImageView) holder.getView(R.id.iv_product_pic));
        // The visibility of the refund tag is set from whether getServiceReturnFree equals "否".
        if (p.getServiceReturnFree().equals("否")) {
            holder.setGone(R.id.tv_refund, true);
        } else {
            holder.setGone(R.id.tv_refund, false);
        }
        holder.setText(R.id.tv_product_name, p.getProdName());
        holder.setText(R.id.tv_price, String.format(Locale.getDefault(), "¥ %.2f", p.getSalePrice()));
        holder.setText(R.id.tv_product_num, String.format("X%s", p.getQty()));
        holder.setText(R.id.tv_specification, String.format("规格 : %s", p.getSkuName()));
        // The deadline text is only written for "秒杀" products, and the visibility of cl_seckill is
        // set from the same test.
        if ("秒杀".equals(p.getProdActivityType())) {
            holder.setText(R.id.tv_limit_time, String.format("截止时间：%s", p.getActivityEndDate()));
        }
        holder.setGone(R.id.cl_seckill, "秒杀".equals(p.getProdActivityType()));
        holder.addOnClickListener(R.id.cl_prod);
    }
}
