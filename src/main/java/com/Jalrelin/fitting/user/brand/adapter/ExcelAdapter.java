/*
 * Shows one spreadsheet cell per string and sets each cell's height from a shared SparseArray,
 * cycling through the heights by position.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.Jalrelin.fitting.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExcelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private SparseArray<Integer> cellHeights;

    public ExcelAdapter(@Nullable List<String> data, SparseArray<Integer> cellHeights) {
        super(R.layout.item_excel, data);
        this.cellHeights = cellHeights;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null or empty text shows as blank.
        helper.setText(R.id.name, TextUtils.isEmpty(item) ? "" : item);
        // Keys must run from 0 to size-1: with 3 heights, position 7 reads key 1. A missing key
        // gives null, which throws when unboxed below, and an empty array makes the modulo divide
        // by zero.
        Integer height = cellHeights.get(helper.getAdapterPosition() % cellHeights.size());
        View name = helper.getView(R.id.name);
        ViewGroup.LayoutParams params = name.getLayoutParams();
        params.height = height;
        name.setLayoutParams(params);
    }
}
