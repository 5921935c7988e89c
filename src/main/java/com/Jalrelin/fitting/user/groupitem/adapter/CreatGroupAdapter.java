/*
 * Binds address-book contacts into item_addgrap rows of a BaseQuickAdapter list. Each row shows
 * the avatar, the nickname, a chosen marker driven by the ischoosed flag, and an optional tag
 * badge. Taps on ll_all go to the adapter's item-child-click listener, where the owner can toggle
 * a contact's flag and then rebind the row to show it.
 */
package com.Jalrelin.fitting.user.groupitem.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetAddressBookListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CreatGroupAdapter extends BaseQuickAdapter<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean, BaseViewHolder> {

    public CreatGroupAdapter(@Nullable List<GetAddressBookListBean.ObjectDataBean.ReturnObjectBean> data) {
        // A null list is replaced with an empty one by BaseQuickAdapter.
        super(R.layout.item_addgrap, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAddressBookListBean.ObjectDataBean.ReturnObjectBean item) {
        // The head view is cast only to ImageView, so any ImageView subclass declared in the
        // layout works.
        ImageView headIcon = (ImageView) helper.getView(R.id.cv_head);

        // Loading "" plus the URL means a null URL is requested as the text "null".
        Glide.with(mContext)
                .load("" + item.getHeadUrl())
                .placeholder(R.drawable.icon_default_head_portrait)
                .into(headIcon);

        helper.setText(R.id.tvName, item.getNickName());
        final ImageView select = (ImageView) helper.getView(R.id.iv_select);
        // Setting the marker in both branches clears any state left over from a recycled row.
        if (item.isIschoosed()) {
            select.setBackgroundResource(R.drawable.dressing_processing);
        } else {
            select.setBackgroundResource(R.drawable.dressing_round);
        }
        LinearLayout all = (LinearLayout) helper.getView(R.id.ll_all);
        // Clicks on ll_all are dispatched to the item-child-click listener.
        helper.addOnClickListener(R.id.ll_all);
        final ImageView psIcon = (ImageView) helper.getView(R.id.img_ps);
        // The badge image is shown or hidden here; the tag name is emptied rather than hidden, so
        // its view keeps the visibility from the layout. Certified "是" selects the golden frame;
        // any other value selects the gold box.
        if (item.getCustomer().getCurrentFashionTag() != null) {
            psIcon.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvmPname, item.getCustomer().getCurrentFashionTag().getName());
            if (item.getCustomer().getCurrentFashionTag().getCertified().equals("是")) {
                psIcon.setImageResource(R.drawable.platform_label_golden_frame);
            } else {
                psIcon.setImageResource(R.drawable.label_box_gold);
            }
        } else {
            psIcon.setVisibility(View.GONE);
            helper.setText(R.id.tvmPname, "");
        }
    }
}
