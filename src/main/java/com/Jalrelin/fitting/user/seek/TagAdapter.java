/*
 * Binds search tag cells: an icon with an error fallback and the class name. A checked tag gets a
 * bordered background and a visible label. An unchecked tag gets the plain background color and
 * the label is hidden. Taps on the cell content go to the host's child-click listener.
 */
package com.Jalrelin.fitting.user.seek;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.SearchTagBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<SearchTagBean, BaseViewHolder> {


    public TagAdapter(@Nullable List<SearchTagBean> data) {
        super(R.layout.tagadapter_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTagBean item) {

        ImageView iv_pro= helper.getView(R.id.img);
        Glide.with(mContext)
                .load(""+item.getIconImage())
                .error(R.drawable.ic_defult4)
                .into(iv_pro);
        helper.addOnClickListener(R.id.content);
        helper.setText(R.id.tv_name,item.getClassName());
        ImageView img_label = helper.getView(R.id.img_label);
        // Both branches set the background and the label visibility, so a recycled cell shows only
        // the current tag's checked state.
        if(item.isChecked()){
            helper.setBackgroundRes(R.id.content, R.drawable.bg_border);
            img_label.setVisibility(View.VISIBLE);
        }else {
            helper.setBackgroundColor(R.id.content,mContext.getResources().getColor(R.color.colorBackground));
            img_label.setVisibility(View.GONE);
        }
    }
}
