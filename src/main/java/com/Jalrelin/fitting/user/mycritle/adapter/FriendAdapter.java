/*
 * Binds each FriendBean to an item_friend row: Glide loads the avatar into the circular image, the
 * nickname is set, and the user type decides which of two labels is visible. For "APP用户" the tag
 * label shows the current fashion tag's name or city and the assistant label is hidden. For "助理"
 * only the assistant label is shown. Avatar taps go through BaseQuickAdapter's child-click
 * mechanism, so the hosting screen decides what a tap does.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.mycritle.CurrentFashionTagBean;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.widget.CircleImageView;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendBean,BaseViewHolder>{

    public FriendAdapter(@Nullable List<FriendBean> data) {
        super(R.layout.item_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        // SOURCE caches the original downloaded image on disk, not the resized result.
        Glide.with(mContext)
                .load(item.getHeadUrl())
                .placeholder(R.drawable.icon_default_head_portrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((CircleImageView) helper.getView(R.id.iv_head_pic));
        helper.setText(R.id.tv_name,item.getNickName());
        TextView textView = helper.getView(R.id.tv_tag);
        View tvAssistServiced = helper.getView(R.id.tv_assist_serviced);
        if ("APP用户".equals(item.getUserType())){
            textView.setVisibility(View.VISIBLE);
            tvAssistServiced.setVisibility(View.GONE);
            CurrentFashionTagBean currentFashionTag = item.getCurrentFashionTag();
            if (currentFashionTag != null) {
                String fashionTagType = currentFashionTag.getFashionTagType();
                // Cleared before the type checks because rows are recycled; a tag type matching
                // neither branch would otherwise keep the text bound to an earlier row.
                textView.setText("");
                // For "圈子" the tag's own name is shown. For "创意之城" the city name is shown, and
                // the label is left blank when the city is null.
                if ("圈子".equals(fashionTagType)) {
                    textView.setText(currentFashionTag.getName());
                } else if ("创意之城".equals(fashionTagType)) {
                    if (currentFashionTag.getCity() != null) {
                        textView.setText(currentFashionTag.getCity().getName());
                    }
                }
            } else {
                // A missing current tag hides the label entirely rather than showing it empty.
                textView.setVisibility(View.GONE);
            }
        }else if ("助理".equals(item.getUserType())){
            textView.setVisibility(View.GONE);
            tvAssistServiced.setVisibility(View.VISIBLE);
        }
        // Registers the avatar as a child view, so its taps reach the item-child-click listener
        // that the host sets on the adapter.
        helper.addOnClickListener(R.id.iv_head_pic);
    }
}
