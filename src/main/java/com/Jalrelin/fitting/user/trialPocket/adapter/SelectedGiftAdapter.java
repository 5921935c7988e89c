/*
 * Binds each selected gift as a center-cropped thumbnail with its quantity beside it.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.GiftListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectedGiftAdapter extends BaseQuickAdapter<GiftListBean,BaseViewHolder> {


    public SelectedGiftAdapter(@Nullable List<GiftListBean> data) {
        super(R.layout.item_selected_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean item) {

        ImageView ivImg = helper.getView(R.id.iv_gift_img);

        // The suffix carrying w/120 and h/160 is appended to the image URL as it stands. A
        // placeholder is shown while the image loads, and the result is center-cropped into the
        // view.
        Glide.with(mContext).load(item.getGiftImage() + "?imageView2/2/w/120/h/160").centerCrop().placeholder(R.drawable.ic_defult3).into(ivImg);
        helper.setText(R.id.tv_count, String.valueOf(item.getQty()));
    }
}
