/*
 * Binds marketing-campaign rows, each with the brand's campaign title, the campaign name, a
 * read-only check box and a nested list of its rules drawn by NewGiftAdapter. Rows whose checked
 * flag is "是" are ticked and recorded as the selected position, which callers read through
 * getSelectedPosition. Taps on the description view go to this adapter's child-click listener.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.MarketListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewMarketRuleAdapter extends BaseQuickAdapter<MarketListBean, BaseViewHolder> {

    private FragmentManager fragmentManager;
    private String brandName;
    /**
     * Changes only while a checked row is being bound. It holds the adapter position of the most
     * recently bound checked row and stays 0 until one is bound.
     */
    private int selectedPosition = 0;

    public NewMarketRuleAdapter(@Nullable List<MarketListBean> data, String BrandName, FragmentManager fragmentManager) {
        super(R.layout.item_new_market_rule, data);
        brandName = BrandName;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketListBean item) {

        helper.setText(R.id.tv_market_name, String.format("%s品牌活动", brandName));
        helper.setText(R.id.tv_ruler_name, item.getMarketName());

        RecyclerView recyclerView = helper.getView(R.id.rv_ruler);

        CheckBox checkBox = helper.getView(R.id.cb_select);
        if (item.getIsChecked().equals("是")) {

            item.setShowGift(true);
            selectedPosition = helper.getAdapterPosition();

            checkBox.setChecked(true);

        } else {

            checkBox.setChecked(false);

        }

        // A fresh layout manager and rule adapter are created on every bind, so a recycled row
        // always shows the rules of the item now bound to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new NewGiftAdapter(item.getRuleList(), fragmentManager, helper.getAdapterPosition()));

        helper.addOnClickListener(R.id.tv_market_desc);
        // With clicks disabled, the box only mirrors the item's checked flag and cannot be toggled
        // by touching it.
        checkBox.setClickable(false);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
