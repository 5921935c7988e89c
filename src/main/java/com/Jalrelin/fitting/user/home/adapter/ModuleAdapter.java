/*
 * Binds a list split into sections. Header entries use item_header and show their header text.
 * Other entries use item_module and show a title and an icon loaded by Glide.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.MyModuleSection;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class ModuleAdapter extends BaseSectionQuickAdapter {
    public ModuleAdapter(List list) {
        super(R.layout.item_module,R.layout.item_header, list);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // Both callbacks cast to MyModuleSection, so the list passed in must hold only that type.
        bindHeader(helper, (MyModuleSection) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindModule(helper, (MyModuleSection) item);
    }

    protected void bindModule(BaseViewHolder helper, MyModuleSection item) {
        ImageView moduleIcon = (ImageView) helper.getView(R.id.iv_module_icon);
        // The module data is the section entity's wrapped value, t.
        Glide.with(mContext)
                .load(item.t.getIconUrl())
                .into(moduleIcon);
        helper.setText(R.id.tv_module_name, item.t.getTitle());
    }

    protected void bindHeader(BaseViewHolder helper, MyModuleSection item) {
        helper.setText(R.id.tv_header,item.header);
    }
}
