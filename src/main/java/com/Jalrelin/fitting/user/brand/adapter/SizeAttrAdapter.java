/*
 * Binds a list of ArrayList rows to the product_size_list_item layout through BaseQuickAdapter,
 * which inflates that layout per row and calls convert to fill it; the data list may be null, as
 * its annotation allows.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SizeAttrAdapter extends BaseQuickAdapter<ArrayList, BaseViewHolder> {
    public SizeAttrAdapter( @Nullable List<ArrayList> data) {
        super(R.layout.product_size_list_item, data
        );

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArrayList arrayList) {
    }

}
