/*
 * Lists promotion rules, each with its text and, when it has gifts, a nested two-column gift grid
 * driven by a new GiftAdapter. Edit mode is held here and passed into each nested adapter when it
 * is created at bind time; setEditMode rebinds every row so the nested grids pick it up.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.GiftListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.RuleListBean;
import com.Jalrelin.fitting.user.trialPocket.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.utils.DensityUtil;

import java.util.List;

public class MarketRuleAdapter extends BaseQuickAdapter<RuleListBean, BaseViewHolder> {

    /**
     * One instance with 9dp spacing shared by every nested grid, so the remove-then-add in convert
     * replaces it instead of stacking it.
     */
    private final GridDividerItemDecoration itemDecoration;
    private boolean editMode = false;

    public MarketRuleAdapter(List<RuleListBean> list, Context context) {
        super(R.layout.item_market_ruler, list);
        itemDecoration = new GridDividerItemDecoration(context, DensityUtil.Dp2Px(context, 9.0F), false);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final RuleListBean item) {
        // The visibility of the grid is set from whether the rule has any gifts; a null or empty
        // list skips building it.
        if (item.getGiftList() == null || item.getGiftList().isEmpty()) {
            helper.setGone(R.id.rv_gift, false);
        } else {
            helper.setGone(R.id.rv_gift, true);
            RecyclerView giftRecycler = helper.getView(R.id.rv_gift);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            // Auto-measure lets the nested grid size itself to its content inside the row.
            layoutManager.setAutoMeasureEnabled(true);
            giftRecycler.setLayoutManager(layoutManager);
            GiftAdapter giftAdapter = new GiftAdapter(item.getGiftList());
            giftAdapter.setEditMode(editMode);
            giftRecycler.removeItemDecoration(itemDecoration);
            giftRecycler.addItemDecoration(itemDecoration);
            giftRecycler.setAdapter(giftAdapter);
            giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single choice within this rule: the tapped gift flips between "是" and "否"
                    // and all others become "否"; getIsChecked must be non-null here.
                    for (int i = 0; i < item.getGiftList().size(); i++) {
                        if (position == i) {
                            item.getGiftList().get(i).setIsChecked(item.getGiftList().get(i).getIsChecked().equals("是") ? "否" : "是");
                        } else {
                            item.getGiftList().get(i).setIsChecked("否");
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        helper.setText(R.id.tv_ruler, item.getRuleValue());
    }
}
