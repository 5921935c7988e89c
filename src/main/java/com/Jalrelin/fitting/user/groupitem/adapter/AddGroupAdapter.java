/*
 * Binds address-book contacts into item_addgrap rows of a BaseQuickAdapter list where each contact
 * shows a picked or unpicked marker taken from its ischoosed flag. Taps on the ll_all row area are
 * registered as child clicks, so the owner handles them through the adapter's item-child-click
 * listener. Any change to the flag shows once the row is rebound.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.widget.CircleImageView;

import java.util.List;

public class AddGroupAdapter extends BaseQuickAdapter<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean, BaseViewHolder> {

    public AddGroupAdapter(@Nullable List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> data) {
        // BaseQuickAdapter substitutes an empty list when data is null.
        super(R.layout.item_addgrap, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAddressBookListBean.ObjectDataBean.ReturnObjectBean item) {
        // mContext is the context BaseQuickAdapter keeps for its views.
        CircleImageView headIcon = (CircleImageView) helper.getView(R.id.cv_head);

        // The "" prefix gives Glide a String even for a null URL.
        Glide.with(mContext)
                .load("" + item.getHeadUrl())
                .placeholder(R.drawable.icon_default_head_portrait)
                .into(headIcon);

        helper.setText(R.id.tvName, item.getNickName());
        final ImageView select = (ImageView) helper.getView(R.id.iv_select);
        // Both branches set the marker, so a recycled row never keeps a previous contact's choice.
        if (item.isIschoosed()) {
            select.setBackgroundResource(R.drawable.dressing_processing);
        } else {
            select.setBackgroundResource(R.drawable.dressing_round);
        }
        // Sends ll_all taps to the item-child-click listener instead of handling them here.
        helper.addOnClickListener(R.id.ll_all);
        final ImageView psIcon = (ImageView) helper.getView(R.id.img_ps);
        // setGone with true makes a view VISIBLE and with false makes it GONE, so the tag name and
        // badge show only when a tag exists. Certified "是" selects the golden frame; any other
        // value selects the gold box.
        if (item.getCustomer().getCurrentFashionTag() != null) {
            helper.setGone(R.id.tvmPname, true);
            helper.setGone(R.id.img_ps, true);
            helper.setText(R.id.tvmPname, item.getCustomer().getCurrentFashionTag().getName());
            if (item.getCustomer().getCurrentFashionTag().getCertified().equals("是")) {
                psIcon.setImageResource(R.drawable.platform_label_golden_frame);
            } else {
                psIcon.setImageResource(R.drawable.label_box_gold);
            }
        } else {
            helper.setGone(R.id.tvmPname, false);
            helper.setGone(R.id.img_ps, false);
        }
    }
}
