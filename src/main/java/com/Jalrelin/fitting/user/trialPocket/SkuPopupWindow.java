/*
 * Shows a product's attribute choices, price, stock, quantity and confirm button in a popup.
 * bindData inflates the layout once per context and wires the listeners, then refreshData fills
 * every view from the current ProdDetailAttrBean. Tapping an attribute value only reports the
 * checked key and value pairs through onAttrChanged; the popup shows a new sku only when
 * refreshData is called again. The quantity lives in qty, between 1 and the stock. Confirm hands
 * the picked values, qty and an out-of-stock flag to onSkuSelected.
 */
package com.Jalrelin.fitting.user.trialPocket;

import android.content.Context;
import android.view.LayoutInflater;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AttrValue;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;
import com.Jalrelin.fitting.user.trialPocket.adapter.AttrAdapter;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The size and colour popup of a product: its attribute values, a quantity and a confirm button.
 * Picking a value asks the owner for the matching sku (onPopupSelect), which comes back through
 * showAttr; confirm hands over the picked values and the quantity, flagged when the sku is sold
 * out (onPopupConfirm).
 */
public class SkuPopupWindow extends PopupWindow {

    /**
     * onSkuSelected's exception flag is true when the shown sku's stock is below 1. onAttrChanged
     * receives one map per attribute that has a checked value, under the keys Key and Value.
     */
    public interface OnPopupClickListener {
        void onSkuSelected(List<String> skuNames, int qty, boolean exception);

        void onAttrChanged(String prodGid, List<Map<String, String>> conditions);
    }

    public interface SkuPopupDismissListener {
        void onPopupDismiss();
    }

    private OnPopupClickListener listener;
    private ProdDetailAttrBean attrBean;
    private AttrAdapter attrAdapter;
    private String productGid;
    private String skuGid;
    private String shopName;
    private String prodAttr;
    /**
     * Starts at 1 and is not reset by refreshData, so a quantity set through setQty or the buttons
     * carries over to the next sku shown.
     */
    private int qty = 1;
    private Context context;
    private View contentView;

    public SkuPopupWindow() {
        super();
        // Being focusable lets the popup take key input such as back, and being outside touchable
        // lets a touch outside it dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(final SkuPopupDismissListener dismissListener) {
        // The given listener runs on every dismiss, including the one from the cancel button. It
        // must not be null, since it is called without a check.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onPopupDismiss();
            }
        });
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getProdGid() {
        return productGid;
    }

    public void setProdGid(String productGid) {
        this.productGid = productGid;
    }

    /** The shop and the bought attributes of the item being exchanged, shown above the choices. */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setProdAttr(String prodAttr) {
        this.prodAttr = prodAttr;
    }

    public String getSkuGid() {
        return skuGid;
    }

    public void setSkuGid(String skuGid) {
        this.skuGid = skuGid;
    }

    /** The sku shown: the one the picked values make. */
    public ProdDetailAttrBean getSelectedSku() {
        return attrBean;
    }

    /** Builds the popup for the activity and shows the product's choices in it. */
    public void bindData(Context context, int popupType, ProdDetailAttrBean attrBean) {
        // The layout is rebuilt on the first call, or when the context differs by reference. With
        // the same context, the existing view, adapter and listeners are reused, so listeners are
        // never bound twice to one view.
        if (contentView == null || this.context != context) {
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_produt_attr, null);
            setContentView(contentView);
            RecyclerView attrsView = (RecyclerView) contentView.findViewById(R.id.rv_attrs);
            attrsView.setLayoutManager(new LinearLayoutManager(context));
            // Starts with no data; refreshData fills it through setNewData.
            attrAdapter = new AttrAdapter(context, null);
            attrsView.setAdapter(attrAdapter);
            bindListeners();
        }
        refreshData(context, attrBean);
    }

    /** Shows another sku of the same product, as picked. */
    public void refreshData(Context context, ProdDetailAttrBean attrBean) {
        // The bean is stored before the null check so that later clicks read it. When no view
        // exists yet, bindData builds one and calls back here, and that second pass fills the
        // views. Stock below 1 switches the confirm label, the same test that sets the exception
        // flag on confirm.
        this.attrBean = attrBean;
        if (contentView == null) {
            bindData(context, 1, attrBean);
            return;
        }
        ((TextView) contentView.findViewById(R.id.tv_product_name)).setText(attrBean.getProdName());
        ((TextView) contentView.findViewById(R.id.tv_product_price)).setText(String.format(Locale.getDefault(), "¥ %.2f", attrBean.getSalePrice()));
        ((TextView) contentView.findViewById(R.id.tv_inv_qty)).setText(String.format("库存%s件", attrBean.getInvQty()));
        ((TextView) contentView.findViewById(R.id.tv_qty)).setText(String.valueOf(qty));
        ((TextView) contentView.findViewById(R.id.tv_shop_name)).setText(shopName);
        ((TextView) contentView.findViewById(R.id.tv_prod_attr)).setText(prodAttr);
        ((TextView) contentView.findViewById(R.id.tv_sure)).setText(attrBean.getInvQty() < 1 ? "到货通知" : "确定");
        Glide.with(context).load(attrBean.getSkuImageUrl()).placeholder(R.drawable.ic_defult6).into((ImageView) contentView.findViewById(R.id.iv_product_pic));
        // Replaces the attribute list, redrawing the choices with each value's check state from
        // this sku.
        attrAdapter.setNewData(attrBean.getSkuAttrs());
    }

    /** The picked value of each attribute, in the attributes' order. */
    private List<String> pickedValues() {
        List<String> picked = new ArrayList<>();
        // Takes the first checked value of each attribute. An attribute with none adds nothing, so
        // a list shorter than the attribute count means some choice is missing.
        if (attrBean == null || attrBean.getSkuAttrs() == null) return picked;
        for (SkuAttrs skuAttr : attrBean.getSkuAttrs()) {
            for (AttrValue value : skuAttr.getAttrValues()) {
                if ("是".equals(value.getIsCheck())) {
                    picked.add(value.getAttr());
                    break;
                }
            }
        }
        return picked;
    }

    private void bindListeners() {
        attrAdapter.setOnChildItemClickListener(new AttrAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(List<SkuAttrs> items, int parentPosition, int childPosition) {
                // Example: color with red checked and size with M checked give [{Key: color,
                // Value: red}, {Key: size, Value: M}]; an attribute with nothing checked adds no
                // map.
                List<Map<String, String>> conditions = new ArrayList<>();
                for (SkuAttrs skuAttr : items) {
                    for (AttrValue value : skuAttr.getAttrValues()) {
                        if ("是".equals(value.getIsCheck())) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Key", skuAttr.getAttrKey());
                            map.put("Value", value.getAttr());
                            conditions.add(map);
                            break;
                        }
                    }
                }
                if (listener != null) listener.onAttrChanged(productGid, conditions);
            }
        });
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.iv_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors the quantity at 1; the label is rewritten either way.
                if (qty > 1) qty--;
                ((TextView) contentView.findViewById(R.id.tv_qty)).setText(String.valueOf(qty));
            }
        });
        contentView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the quantity at the stock. With stock 3, qty stops at 3; with stock 0 it
                // stays where it is; before any bean is set there is no cap.
                if (attrBean == null || qty < attrBean.getInvQty()) qty++;
                ((TextView) contentView.findViewById(R.id.tv_qty)).setText(String.valueOf(qty));
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> picked = pickedValues();
                // Any attribute without a pick keeps the popup open and shows a toast with all
                // attribute keys joined, not only the missing ones.
                if (attrBean == null || picked.size() < attrBean.getSkuAttrs().size()) {
                    StringBuilder keys = new StringBuilder();
                    if (attrBean != null) for (SkuAttrs skuAttr : attrBean.getSkuAttrs()) keys.append(skuAttr.getAttrKey());
                    WinToast.toast(context, "请选择" + keys);
                    return;
                }
                // The popup is dismissed after confirm whether or not a listener is set.
                if (listener != null) listener.onSkuSelected(picked, qty, attrBean.getInvQty() < 1);
                dismiss();
            }
        });
    }
}
