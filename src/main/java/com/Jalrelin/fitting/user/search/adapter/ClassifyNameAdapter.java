/*
 * RecyclerView adapter for a column of classification names in which the row at selectedPosition
 * is highlighted. convert compares that index with each holder's adapter position. The selected
 * row gets bold 14sp text, the main colours and a visible indicator view; the other rows get plain
 * 12sp text and secondary colours. setSelectedPosition moves the highlight by refreshing only the
 * old and new rows.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.ClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 分类名字适配器
 */

public class ClassifyNameAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made. If the index is
     * outside the list, no row is highlighted.
     */
    private int selectedPosition = 0;

    public ClassifyNameAdapter(@Nullable List<ClassifyBean> data) {
        super(R.layout.item_classify_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        TextView textView = (TextView) helper.getView(R.id.tv_classify_name);
        View view = helper.getView(R.id.view);
        textView.setText(item.getNavigationName());
        // Both branches set background, colour, size, typeface and indicator, so a recycled row
        // never keeps the other state's look. setTextSize with a plain number uses sp units.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorBackground));
            textView.setTextColor(mContext.getResources().getColor(R.color.colorMainText));
            textView.setTextSize(14);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            view.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorSecondBackground));
            textView.setTextColor(mContext.getResources().getColor(R.color.colorSecondText3));
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(12);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the new index, then notifies the previous and the new position so only those rows
     * rebind. For example, moving from 0 to 3 redraws rows 0 and 3; selecting the current row
     * notifies it twice.
     */
    public void setSelectedPosition(int selectedPosition) {
        int lastPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(lastPosition);
        notifyItemChanged(this.selectedPosition);
    }
}
