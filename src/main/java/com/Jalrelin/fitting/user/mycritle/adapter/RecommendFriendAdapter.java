/*
 * Binds recommended-friend rows: a Glide avatar, the nickname, the current fashion tag label, a
 * follow/fans summary and an icon for the follow relationship. The tag label is hidden when there
 * is no current tag. Otherwise it shows the tag name for "圈子" or the city name for "创意之城". Counts
 * above 9999 are shortened by formatCount. Taps on the follow icon and on the avatar both go to
 * BaseQuickAdapter's child-click listener, so the host handles the follow request and navigation.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.mycritle.CurrentFashionTagBean;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.widget.CircleImageView;

import java.util.List;
import java.util.Locale;

public class RecommendFriendAdapter extends BaseQuickAdapter<FriendBean,BaseViewHolder>{

    public RecommendFriendAdapter(@Nullable List<FriendBean> data) {
        super(R.layout.item_recommend_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        Glide.with(mContext)
                .load(item.getHeadUrl())
                .placeholder(R.drawable.icon_default_head_portrait)
                .into((CircleImageView) helper.getView(R.id.iv_head_pic));
        helper.setText(R.id.tv_name,item.getNickName());
        CurrentFashionTagBean currentFashionTag = item.getCurrentFashionTag();
        TextView textView = helper.getView(R.id.tv_tag);
        if (currentFashionTag != null) {
            textView.setVisibility(View.VISIBLE);
            String fashionTagType = currentFashionTag.getFashionTagType();
            // Cleared first so a recycled row with an unmatched tag type shows no stale text.
            textView.setText("");
            if ("圈子".equals(fashionTagType)) {
                textView.setText(currentFashionTag.getName());
            } else if ("创意之城".equals(fashionTagType)) {
                if (currentFashionTag.getCity() != null) {
                    textView.setText(currentFashionTag.getCity().getName());
                }
            }
        } else {
            textView.setVisibility(View.GONE);
        }

        // For 120 follows and 10500 fans this yields "关注120人，粉丝1.05万人".
        helper.setText(R.id.tv_focus_info,"关注"+ formatCount(item.getFollowCount())+"人，粉丝"+ formatCount(item.getFansCount())+"人");

        ImageView imageView = helper.getView(R.id.iv_focus);

        // isAbout is checked first. relation is read only when already following: "已被关注" picks the
        // mutual icon, and any other value picks the plain followed icon.
        if (item.isAbout()){  //已关注
            if ("已被关注".equals(item.getRelation())){  //已互相关注
                imageView.setImageResource(R.drawable.circle_mutual_follow);
            }else {
                imageView.setImageResource(R.drawable.circle_already_follow);
            }
        }else {     //未关注
            imageView.setImageResource(R.drawable.circle_plus_follow);
        }
        helper.addOnClickListener(R.id.iv_focus);
        helper.addOnClickListener(R.id.iv_head_pic);
    }

    /**
     * Counts up to 9999 print as plain integers. Larger counts are divided by 10000 and printed
     * with two decimals in the default locale, so 123456 gives "12.35万" and exactly 10000 gives
     * "1.00万".
     */
    private String formatCount(int count){
        if (count > 9999){
            return String.format(Locale.getDefault(),"%.2f万",count * 1.0 / 10000);
        }else {
            return String.valueOf(count);
        }
    }
}
