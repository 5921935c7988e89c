/*
 * Binds each rule row of a gift list: the rule text is shown, and its color marks whether the rule
 * is available. The color is set in both branches, so a recycled row never keeps the previous
 * rule's color.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.RuleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewGiftAdapter extends BaseQuickAdapter<RuleListBean, BaseViewHolder> {


    private final int position;
    private FragmentManager fragmentManager;
    private BaseLoader loader = new BaseLoader();

    public NewGiftAdapter(@Nullable List<RuleListBean> data, FragmentManager fragmentManager, int position) {
        super(R.layout.item_new_gift, data);
        this.fragmentManager = fragmentManager;
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleListBean item) {

        helper.setText(R.id.tv_ruler_name, item.getRuleValue());

        // TextUtils.equals tolerates null, so a missing availability flag falls through to the
        // secondary color instead of throwing; only the exact value "是" gets the main color.
        if (TextUtils.equals(item.getIsAvailable(),"是")){

            helper.setTextColor(R.id.tv_ruler_name, mContext.getResources().getColor(R.color.colorMainText));

        } else {

            helper.setTextColor(R.id.tv_ruler_name, mContext.getResources().getColor(R.color.colorSecondText));
        }

    }

}
