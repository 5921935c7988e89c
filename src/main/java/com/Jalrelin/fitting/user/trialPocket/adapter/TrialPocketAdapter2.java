/*
 * Binds every product of every brand in a list of MyTrialPocketBean.ResultBean, selected or not,
 * as rows grouped under sticky brand headers. rows maps each list position to a pair {brand index,
 * product index}, and getView, getItem, getHeaderView and getHeaderId all read that mapping. Taps
 * on a product's select box, minus, plus and image go to the matching listener with both indices.
 * A tap on a header's brand box goes to ItemClickListener with the brand index. The adapter
 * changes no bean, so listeners must update the beans and call notifyDataSetChanged.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.stickylistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The old trial pocket: the products of every brand, under a sticky header per brand that selects
 * the whole brand. Each tap goes to the screen's listener with the brand (group) position and the
 * product position in it.
 */
public class TrialPocketAdapter2 extends BaseAdapter implements StickyListHeadersAdapter {
    private final Activity activity;
    private final ArrayList<MyTrialPocketBean.ResultBean> brands;
    /**
     * This field receives taps on a header's brand box, and the position it is given is a brand
     * index, not a row position.
     */
    private ItemClickListener mItemClickListener;
    /**
     * This field receives taps on a product's select box.
     */
    private ItemSelectListener mItemSelectListener;
    /**
     * This field receives taps on a product's minus button.
     */
    private ItemCutListener mItemCutListener;
    /**
     * This field receives taps on a product's plus button.
     */
    private ItemAddListener mItemAddListener;
    /**
     * This field receives taps on a product's image.
     */
    private ItemProductListener mItemProductListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemSelectListener {
        void onItemSelect(View view, int groupPosition, int itemPosition);
    }

    public interface ItemCutListener {
        void onItemCut(View view, int groupPosition, int itemPosition);
    }

    public interface ItemAddListener {
        void onItemAdd(View view, int groupPosition, int itemPosition);
    }

    public interface ItemProductListener {
        void onItemProduct(View view, int groupPosition, int itemPosition);
    }

    public TrialPocketAdapter2(Activity activity, ArrayList<MyTrialPocketBean.ResultBean> brands) {
        this.activity = activity;
        this.brands = brands;
    }

    public void setmItemOnClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setmItemSelectOnClickListener(ItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setmItemCutOnClickListener(ItemCutListener listener) {
        mItemCutListener = listener;
    }

    public void setmItemAddOnClickListener(ItemAddListener listener) {
        mItemAddListener = listener;
    }

    public void setmItemProductOnClickListener(ItemProductListener listener) {
        mItemProductListener = listener;
    }

    /** {group, item} of each row. */
    private List<int[]> rows() {
        // For example, brands with 2 and 1 products give {0,0}, {0,1}, {1,0}. A brand with no
        // products adds no row, and so it gets no header.
        List<int[]> rows = new ArrayList<>();
        for (int g = 0; g < brands.size(); g++) {
            for (int i = 0; i < brands.get(g).getProductlist().size(); i++) rows.add(new int[]{g, i});
        }
        return rows;
    }

    @Override
    public int getCount() {
        // The mapping is rebuilt on every call, so adding or removing products needs only
        // notifyDataSetChanged.
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        int[] row = rows().get(position);
        // A list position is turned into the bean through the pair, which skips over the brand
        // boundaries.
        return brands.get(row[0]).getProductlist().get(row[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_trial_product, parent, false);
        }
        // The pair is captured here, so every click below reports the indices the row had when it
        // was bound.
        final int[] row = rows().get(position);
        MyTrialPocketBean.ResultBean.ProductlistBean product = brands.get(row[0]).getProductlist().get(row[1]);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + product.getShowPrice());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(String.valueOf(product.getNumber()));
        ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(product.isSelect());
        Glide.with(activity).load(product.getProductImg()).placeholder(R.drawable.ic_defult5).into((ImageView) convertView.findViewById(R.id.iv_product));
        convertView.findViewById(R.id.cb_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener is read at tap time and may be null, in which case the tap is
                // ignored.
                if (mItemSelectListener != null) mItemSelectListener.onItemSelect(v, row[0], row[1]);
            }
        });
        convertView.findViewById(R.id.iv_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCutListener != null) mItemCutListener.onItemCut(v, row[0], row[1]);
            }
        });
        convertView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemAddListener != null) mItemAddListener.onItemAdd(v, row[0], row[1]);
            }
        });
        convertView.findViewById(R.id.iv_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemProductListener != null) mItemProductListener.onItemProduct(v, row[0], row[1]);
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_trial_brand, parent, false);
        }
        // A header is drawn for the brand of the row at this position.
        final int group = rows().get(position)[0];
        ((TextView) convertView.findViewById(R.id.tv_brand)).setText(brands.get(group).getBrandName());
        ((CheckBox) convertView.findViewById(R.id.cb_brand)).setChecked(brands.get(group).isSelect());
        convertView.findViewById(R.id.cb_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand index is captured at bind time and passed as the click position.
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, group);
            }
        });
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The brand index is the header id, so all rows of one brand, which sit next to each
        // other, share one sticky header.
        return rows().get(position)[0];
    }
}
