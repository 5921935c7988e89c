package com.Jalrelin.fitting.user.trialPocket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.entities.trialPocket.AttrValue;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The product's attribute picker shown from the bottom: one row of values per attribute (the
 * checked one marked), the shop and the order's attributes on top, and a confirm button. Picking a
 * value reports all picked values (onAttrChange) so the caller can load the matching SKU and
 * refresh; confirming reports the picked values, the count, and whether the SKU is out of stock.
 */
public class SkuPopupWindow extends PopupWindow {
    private Context context;
    private ProdDetailAttrBean currentSku;
    private OnPopupClickListener listener;
    private String shopName = "";
    private String prodAttr = "";
    private int qty = 1;

    public SkuPopupWindow() {
        super();
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        this.listener = listener;
    }

    public ProdDetailAttrBean getCurrentSku() {
        return currentSku;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setProdAttr(String prodAttr) {
        this.prodAttr = prodAttr;
    }

    /** mode: which screen uses the picker (2: the after-sales exchange). */
    public void bindData(Activity activity, int mode, ProdDetailAttrBean sku) {
        this.context = activity;
        refreshData(activity, sku);
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void refreshData(Context context, ProdDetailAttrBean sku) {
        if (this.context == null) this.context = context;
        currentSku = sku;
        Context c = this.context;
        LinearLayout content = new LinearLayout(c);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(text(c, shopName));
        content.addView(text(c, prodAttr));
        if (sku.getSkuAttrs() != null) {
            for (SkuAttrs attrs : sku.getSkuAttrs()) {
                content.addView(text(c, attrs.getAttrKey()));
                LinearLayout row = new LinearLayout(c);
                for (final AttrValue value : attrs.getAttrValues()) {
                    TextView chip = text(c, value.getAttr());
                    final boolean checked = "是".equals(value.getIsCheck());
                    chip.setSelected(checked);
                    chip.setBackgroundColor(checked ? Color.parseColor("#C8A063") : Color.parseColor("#F0F0F0"));
                    chip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (AttrValue other : attrsOf(value)) other.setIsCheck("否");
                            value.setIsCheck("是");
                            if (listener != null) listener.onAttrChange(value.getAttr(), checkedMaps());
                        }
                    });
                    row.addView(chip);
                }
                content.addView(row);
            }
        }
        Button confirm = new Button(c);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> picked = new ArrayList<>();
                for (Map<String, String> map : checkedMaps()) picked.add(map.get("AttrValue"));
                dismiss();
                if (listener != null) listener.onAttrConfirm(picked, qty, currentSku.getInvQty() <= 0);
            }
        });
        content.addView(confirm);
        ScrollView scroll = new ScrollView(c);
        scroll.addView(content);
        setContentView(scroll);
    }

    private List<AttrValue> attrsOf(AttrValue value) {
        for (SkuAttrs attrs : currentSku.getSkuAttrs()) {
            if (attrs.getAttrValues().contains(value)) return attrs.getAttrValues();
        }
        return new ArrayList<>();
    }

    /** One {AttrKey, AttrValue} map per attribute that has a checked value. */
    private List<Map<String, String>> checkedMaps() {
        List<Map<String, String>> maps = new ArrayList<>();
        if (currentSku.getSkuAttrs() == null) return maps;
        for (SkuAttrs attrs : currentSku.getSkuAttrs()) {
            for (AttrValue value : attrs.getAttrValues()) {
                if ("是".equals(value.getIsCheck())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("AttrKey", attrs.getAttrKey());
                    map.put("AttrValue", value.getAttr());
                    maps.add(map);
                }
            }
        }
        return maps;
    }

    private static TextView text(Context c, String s) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setPadding(16, 8, 16, 8);
        return t;
    }

    public interface OnPopupClickListener {
        void onAttrConfirm(List<String> values, int num, boolean isSupply);

        void onAttrChange(String attrValue, List<Map<String, String>> list);
    }
}
