/*
 * Feeds the shop categories of one group, data[index], into an AdapterView as option buttons,
 * using the same item layout as the search filter buttons. Each button shows the category name,
 * with its checked flag as the selected state. A tap passes only the position to the listener, and
 * the adapter never changes the flag itself, so a change shows only after the bean is updated and
 * the list redraws.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.BrandSortBean;

import java.util.List;

/**
 * 店铺分类筛选：显示第 index 组的分类，选中的分类高亮
 */
public class CategoryGridAdapter extends BaseAdapter {
    private Context context;
    private List<BrandSortBean.ShopCategoryListBean> data;
    private int index;
    private OnItemCheckListener listener;

    public CategoryGridAdapter(Context context, List<BrandSortBean.ShopCategoryListBean> data, int index) {
        this.context = context;
        this.data = data;
        this.index = index;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    private List<BrandSortBean.ShopCategoryListBean.ShopCategoryBean> items() {
        return data.get(index).getShopCategory();
    }

    @Override
    public int getCount() {
        // A group without a category list counts as empty; there is no cap on how many categories
        // are shown.
        return items() == null ? 0 : items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so the text, selection and click listener are all
        // reset below for the new position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fiter_item_1, null);
        }
        Button button = (Button) convertView.findViewById(R.id.tv);
        button.setText(items().get(position).getShopCategoryName());
        button.setSelected(items().get(position).isChecked());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCheck(position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemCheckListener {
        void onItemCheck(int position);
    }
}
