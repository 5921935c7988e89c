/*
 * Binds the users who liked a post into rows showing an avatar thumbnail, nickname, follow and fan
 * counts, a relation icon and an optional fashion tag label. The owner supplies the list through
 * setUsers and registers a FollowClickListener. A tap on a row opens that user's PersonalCenterUI.
 * A tap on the relation icon is handed to the listener with the row position and the icon view, so
 * the caller can change the relation and redraw the icon. The thumbnail suffix is computed once in
 * the constructor and appended to every avatar URL.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.GetBlogLikeUserBean;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 点赞adapter
 */

public class ZanAdapterForComd extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 until setUsers runs; setUsers replaces this reference
     * rather than copying the given list.
     */
    private List<GetBlogLikeUserBean.ObjectDataBean.ReturnObjectBean> likeUsers = new ArrayList<>();
    private Activity activity;
    private FollowClickListener followListener;
    private String thumbParams;


    public ZanAdapterForComd(Activity activity) {
        super();
        this.activity = activity;
        // Width and height both come from R.dimen.dim80 in pixels; for example, if it resolves to
        // 160, the suffix is ?imageView2/2/w/160/h/160, and each row loads headUrl followed by
        // that suffix.
        thumbParams = String.format("?imageView2/2/w/%d/h/%d",
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80));
    }
    /**
     * Keeps the caller's list itself and redraws every row, so later edits to that list appear on
     * the next bind.
     */
    public void setUsers(List<GetBlogLikeUserBean.ObjectDataBean.ReturnObjectBean> users){
        likeUsers = users;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_addfunsactivity, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Glide shows the placeholder while loading and the default head image on failure;
        // DiskCacheStrategy.ALL keeps both the fetched and the cropped image on disk.
        Glide.with(activity)
                .load(likeUsers.get(position).getHeadUrl()+thumbParams)
                .placeholder(R.drawable.ic_defult6)
                .error(R.drawable.icon_default_head_portrait)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemHolder.avatar);
        itemHolder.nickNameView.setText(likeUsers.get(position).getNickName());
        // Reads as 关注N人, 粉丝M人; for example, 12 follows and 3 fans gives 关注12人, 粉丝3人.
        itemHolder.descView.setText("关注" + likeUsers.get(position).getFollowCount() + "人, 粉丝" + likeUsers.get(position).getFansCount() + "人");
        // The relation string picks the icon: not followed, mutual and already followed each show
        // their own drawable, and the user's own row hides the icon.
        if (likeUsers.get(position).getRelation().equals("未关注")) {
            itemHolder.followIcon.setVisibility(View.VISIBLE);
            itemHolder.followIcon.setImageResource(R.drawable.circle_plus_follow);
        } else if (likeUsers.get(position).getRelation().equals("已互相关注")) {
            itemHolder.followIcon.setVisibility(View.VISIBLE);
            itemHolder.followIcon.setImageResource(R.drawable.circle_mutual_follow);
        } else if (likeUsers.get(position).getRelation().equals("已关注")) {
            itemHolder.followIcon.setVisibility(View.VISIBLE);
            itemHolder.followIcon.setImageResource(R.drawable.circle_already_follow);
        } else if (likeUsers.get(position).getRelation().equals("自己")) {
            itemHolder.followIcon.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a recycled view acts on the row it currently
        // shows.
        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PersonalCenterUI.class);
                intent.putExtra("userGid", likeUsers.get(position).getGid());
                activity.startActivity(intent);
                ActivityUtils.afterStartActivity(activity);
            }
        });
        itemHolder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the relation or the icon itself;
                // setFollowClickListener must have been called before the icon is tapped.
                followListener.onFollowClick(position, itemHolder.followIcon);
            }
        });

        // With a tag, both label views are shown with the tag's name, and the certified value 是
        // picks the golden frame; without a tag both are hidden, so a recycled row does not keep
        // the previous user's label.
        if (likeUsers.get(position).getCurrentFashionTag() != null) {
            itemHolder.labelImage.setVisibility(View.VISIBLE);
            itemHolder.labelText.setVisibility(View.VISIBLE);
            itemHolder.labelText.setText(likeUsers.get(position).getCurrentFashionTag().getName());
            if (likeUsers.get(position).getCurrentFashionTag().getCertified().equals("是")) {
                itemHolder.labelImage.setImageResource(R.drawable.platform_label_golden_frame);
            } else {
                itemHolder.labelImage.setImageResource(R.drawable.label_box_gold);
            }
        } else {
            itemHolder.labelImage.setVisibility(View.GONE);
            itemHolder.labelText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return likeUsers.size();
    }

    /**
     * Looks up the item_addfunsactivity views once per created view, so binding does no view
     * searches.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView avatar;
        private TextView nickNameView;
        private TextView descView;
        private ImageView followIcon;
        private RelativeLayout itemLayout;
        ImageView labelImage;
        TextView labelText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_head);
            nickNameView = (TextView) itemView.findViewById(R.id.tv_name);
            descView = (TextView) itemView.findViewById(R.id.tv_title);
            followIcon = (ImageView) itemView.findViewById(R.id.tv_look);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.add_funs_rl);
            labelImage = (ImageView) itemView.findViewById(R.id.img_ps);
            labelText = (TextView) itemView.findViewById(R.id.tv_crilc);
        }
    }

    public void setFollowClickListener(FollowClickListener listener){
        followListener = listener;
    }
    public interface FollowClickListener{
        void onFollowClick(int position, ImageView followIcon);
    }
}
