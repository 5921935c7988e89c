/*
 * Lists SKU attributes, one row per SkuAttrs showing its key and a three-column grid of its
 * values, and keeps one-choice selection inside each group. Each bind builds a new
 * AttrDetailAdapter over the group's own value list, so flags changed on a tap land on the same
 * AttrValue objects held in mData. After a tap, the whole list and the parent and child positions
 * go to the registered listener. This adapter refreshes no view itself after a tap.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AttrValue;
import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;
import com.Jalrelin.fitting.user.trialPocket.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.utils.DensityUtil;

import java.util.List;

public class AttrAdapter extends BaseQuickAdapter<SkuAttrs, BaseViewHolder> {

    private OnChildItemClickListener childClickListener;
    /**
     * A single decoration, spaced 9dp converted to pixels, is shared by every row's grid.
     */
    private final GridDividerItemDecoration itemDecoration;

    public AttrAdapter(Context context, @Nullable List<SkuAttrs> data) {
        super(R.layout.item_attr, data);
        itemDecoration = new GridDividerItemDecoration(context, DensityUtil.Dp2Px(context, 9f), false);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SkuAttrs item) {
        holder.setText(R.id.tv_attr, item.getAttrKey());
        RecyclerView recyclerView = holder.getView(R.id.rv_attr_detail);
        final AttrDetailAdapter detailAdapter = new AttrDetailAdapter(item.getAttrValues());
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Removing before adding keeps a recycled RecyclerView from collecting several copies of
        // the decoration, which would add up the spacing.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int detailItemCount = adapter.getItemCount();
                // A group with one value cannot be toggled, because AttrDetailAdapter always marks
                // a sole value as checked.
                if (detailItemCount != 1) {
                    AttrValue attrValue = item.getAttrValues().get(position);
                    boolean isSelected = false;
                    // A null flag counts as unselected; any value other than "否" counts as
                    // selected.
                    if (attrValue.getIsCheck() != null && !attrValue.getIsCheck().equals("否")) {
                        isSelected = true;
                    }
                    // Clears the whole group, then flips the tapped value. With S, M and L where M
                    // is checked, tapping M leaves none checked and tapping L checks only L.
                    for (AttrValue value : item.getAttrValues()) {
                        value.setIsCheck("否");
                    }
                    attrValue.setIsCheck(isSelected ? "否" : "是");
                    if (childClickListener != null) {
                        // The parent row's current adapter position identifies the group.
                        childClickListener.onChildItemClick(mData, holder.getAdapterPosition(), position);
                    }
                }
            }
        });
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        childClickListener = listener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(List<SkuAttrs> items, int parentPosition, int childPosition);
    }
}
