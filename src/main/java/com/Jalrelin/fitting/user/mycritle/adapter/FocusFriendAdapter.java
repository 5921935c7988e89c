/*
 * Renders a friend list with two row layouts chosen by each FriendBean's item type. Type 0 rows
 * show follow and fan counts, an optional nickname line, and a follow button whose icon depends on
 * the relation text and the item's about flag. Type 1 rows show only a head picture and a name.
 * The head picture in both row types, and the follow button in type 0 rows, are registered as
 * child click targets, so taps go to the item-child click listener set on the adapter.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.widget.CircleImageView;

import java.util.List;
import java.util.Locale;

/**关注好友列表适配器
 */
public class FocusFriendAdapter extends BaseMultiItemQuickAdapter<FriendBean,BaseViewHolder> {

    public FocusFriendAdapter(List<FriendBean> data) {
        super(data);
        // 注册两种条目的布局
        addItemType(0, R.layout.item_focus_friend_normal);
        addItemType(1, R.layout.item_focus_friend_assist);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        switch (item.getItemType()){
            case 0://正常的item
                Glide.with(mContext)
                        .load(item.getHeadUrl())
                        .placeholder(R.drawable.icon_default_head_portrait)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into((CircleImageView)helper.getView(R.id.iv_head_pic));
                helper.setText(R.id.tv_name, item.getRealNickName());
                //关注和粉丝的数量
                String followInfo = String.format("关注%s人，粉丝%s人",formatCount(item.getFollowCount()),formatCount(item.getFansCount()));
                helper.setText(R.id.tv_focus_info,followInfo);
                //昵称相关
                if(item.getRealNickName().equals(item.getNickName())){
                    //当真实姓名和昵称一致时，可隐藏昵称
                    helper.setGone(R.id.tv_nick_name,false);
                }else{
                    helper.setGone(R.id.tv_nick_name,true);
                    String nickName = String.format("昵称：%s",item.getNickName());
                    helper.setText(R.id.tv_nick_name,nickName);
                }
                //关注相关控件的状态
                ImageView iv_focus = (ImageView)helper.getView(R.id.iv_focus);
                //为”互相关注“时，不显示关注按钮
                if("已互相关注".equals(item.getRelation())){
                    iv_focus.setVisibility(View.GONE);
                } else{
                    iv_focus.setVisibility(View.VISIBLE);
                }
                // A relation of "已关注" also sets the item's about flag. Because this changes the
                // bean itself, the flag stays set on later rebinds.
                if("已关注".equals(item.getRelation())){//已关注
                    iv_focus.setImageResource(R.drawable.circle_already_follow);
                    item.setAbout(true);
                }
                // When about is set, "已被关注" shows the mutual icon and any other relation shows the
                // already-followed icon. When about is not set, the plus icon shows.
                if(item.isAbout()){
                    if ("已被关注".equals(item.getRelation())){//已被关注
                        iv_focus.setImageResource(R.drawable.circle_mutual_follow);
                    }else{
                        iv_focus.setImageResource(R.drawable.circle_already_follow);
                    }
                }else {//未关注
                    iv_focus.setImageResource(R.drawable.circle_plus_follow);
                }
                helper.addOnClickListener(R.id.iv_focus);
                break;
            case 1://辅助的item
                Glide.with(mContext).load(item.getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((CircleImageView)helper.getView(R.id.iv_head_pic));
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // nickname.
                if (TextUtils.isEmpty(item.getRealNickName())){
                    helper.setText(R.id.tv_name,item.getNickName());
                }else {
                    helper.setText(R.id.tv_name,item.getRealNickName());
                }
                break;
        }
        // Registered after the switch, so the head picture is clickable in both row types.
        helper.addOnClickListener(R.id.iv_head_pic);
    }

    /**格式化粉丝数量或者关注数量*/
    private String formatCount(int count){
        // Example: 15000 becomes 1.5 and is shown as "1.50万", while 9999 stays "9999". The default
        // locale decides the decimal separator.
        if(count > 9999){  //超过1万转换为万
            return String.format(Locale.getDefault(),"%.2f万",count*1.0/10000);
        }
        return String.valueOf(count);
    }
}
