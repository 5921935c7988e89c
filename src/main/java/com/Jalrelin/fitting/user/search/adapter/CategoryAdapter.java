/*
 * Multi-type RecyclerView adapter that mixes category title rows (type 0) and category cells (type
 * 1) in one list of CategoryItem. Each item's type selects the layout registered in the
 * constructor, and convert fills that layout from the fields that type uses.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.search.CategoryItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 品类Adapter
 */

public class CategoryAdapter extends BaseMultiItemQuickAdapter<CategoryItem, BaseViewHolder> {

    public CategoryAdapter(List<CategoryItem> data) {
        super(data);
        // Type 1 maps to the cell layout and type 0 to the title layout. No layout is registered
        // for any other type.
        addItemType(1, R.layout.item_category);
        addItemType(0, R.layout.item_category_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryItem item) {
        // Cells take their name and image URL from item.classify and show ic_defult6 while loading
        // and on error. Title rows read only item.title.
        if (helper.getItemViewType() == 1) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
            helper.setText(R.id.tv_name, item.classify.getNavigationName());
            Glide.with(mContext).load(item.classify.getImageUrl()).error(R.drawable.ic_defult6).placeholder(R.drawable.ic_defult6).into(imageView);
        } else if (helper.getItemViewType() == 0) {
            helper.setText(R.id.tv_title, item.title);
        }
    }

    // 标题类型占满整行
    @Override
    protected boolean isFixedViewType(int viewType) {
        // Keeps whatever types the base class already treats as fixed and adds title type 0.
        return super.isFixedViewType(viewType) || viewType == 0;
    }
}
