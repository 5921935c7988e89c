/*
 * Lays out a strip of recent check-in entries. An unchecked entry shows its gift icon, and a
 * checked one shows a check mark and a bubble with the gift description. The constructor fixes one
 * cell width from the window width, and each view holder applies it to its container and half of
 * it to the left and right cover views. Only the first position shows the left cover and only the
 * last shows the right one. setItems swaps the list and redraws.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.integration.ActivityCheckBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TestVipAdapter extends RecyclerView.Adapter<TestVipAdapter.VipViewHolder> {


    private Activity activity;
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private List<ActivityCheckBean.RecentChecksBean> items = new ArrayList<>();
    private String imageSuffix;
    private int itemHeight;
    private int itemWidth;

    public TestVipAdapter(Activity activity) {
        this.activity = activity;
        itemWidth = UiUtils.getWindowWidth(activity);
        // Splits the window width, minus dim160, into seven equal cells using integer division.
        // For example, a 1080px window with dim160 at 480px gives (1080-480)/7 = 85px per cell,
        // and the 5px remainder is dropped.
        itemWidth = (itemWidth - UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim160)) / 7;
        itemHeight = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim30);
        int size = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim60);
        // Gift icon URLs get this suffix, asking for an image that fits a square of dim60 pixels.
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", size, size);
    }

    public void setItems(List<ActivityCheckBean.RecentChecksBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.test_vip_adapter_item, parent, false);

        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipViewHolder holder, int position) {
        if (holder instanceof VipViewHolder) {
            // Both covers are hidden first because holders are recycled; a holder last bound at an
            // end position would otherwise keep its cover visible. With a single item, position 0
            // is also the last, so both covers show.
            holder.coverTvLeft.setVisibility(View.GONE);
            holder.coverTvRight.setVisibility(View.GONE);
            if (position == 0) {
                holder.coverTvLeft.setVisibility(View.VISIBLE);
            }
            if (position == items.size() - 1) {
                holder.coverTvRight.setVisibility(View.VISIBLE);
            }
            holder.weekTv.setText(items.get(position).getRecentName());
            // IsChecked 0 shows the gift icon in grey text and 1 shows the check mark and
            // description. Any other value changes neither group, so those views keep whatever a
            // previous binding of this holder set.
            if (items.get(position).getIsChecked() == 0) {
                holder.giftIv.setVisibility(View.VISIBLE);
                holder.dialogBoxLl.setVisibility(View.GONE);
                holder.checkOnIv.setVisibility(View.GONE);
                holder.weekTv.setTextColor(activity.getResources().getColor(R.color.cccccc));
                Glide.with(activity)
                        .load(items.get(position).getGiftIconImage() + imageSuffix)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.giftIv);
            } else if (items.get(position).getIsChecked() == 1) {
                holder.giftIv.setVisibility(View.GONE);
                holder.dialogBoxLl.setVisibility(View.VISIBLE);
                holder.checkOnIv.setVisibility(View.VISIBLE);
                holder.descriptionTv.setText(items.get(position).getGiftDescription());
                holder.weekTv.setTextColor(activity.getResources().getColor(R.color.city));
            }

        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class VipViewHolder extends RecyclerView.ViewHolder {
        private TextView coverTvLeft;
        private TextView weekTv;
        private RelativeLayout childRl;
        private ImageView giftIv;
        private TextView coverTvRight;
        private ImageView checkOnIv;
        private TextView descriptionTv;
        private LinearLayout dialogBoxLl;

        public VipViewHolder(View itemView) {
            super(itemView);
            childRl = (RelativeLayout) itemView.findViewById(R.id.child_vip_rl);
            giftIv = (ImageView) itemView.findViewById(R.id.gift_iv);
            coverTvLeft = (TextView) itemView.findViewById(R.id.cover_tv_left);
            checkOnIv = (ImageView) itemView.findViewById(R.id.check_on_iv);
            coverTvRight = (TextView) itemView.findViewById(R.id.cover_tv_rig);
            descriptionTv = (TextView) itemView.findViewById(R.id.description_tv);
            weekTv = (TextView) itemView.findViewById(R.id.aWeekTv);
            dialogBoxLl = (LinearLayout) itemView.findViewById(R.id.dialog_box_child_ll);
            // Sizing is done once per holder when it is created, because itemWidth and itemHeight
            // never change after the constructor. The casts below need both cover views to be
            // direct children of a FrameLayout in test_vip_adapter_item.
            ViewGroup.LayoutParams params = childRl.getLayoutParams();
            params.width = itemWidth;
            childRl.setLayoutParams(params);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)coverTvLeft.getLayoutParams();
            layoutParams.width = itemWidth / 2;
            layoutParams.height = itemHeight;
            coverTvLeft.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) coverTvRight.getLayoutParams();
            layoutParams1.width = itemWidth / 2;
            layoutParams1.height = itemHeight;
            coverTvRight.setLayoutParams(layoutParams1);

        }
    }

}
