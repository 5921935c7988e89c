/*
 * Lays out a row of liker avatars for a blog entry. It starts with a spacer cell, then shows up to
 * eight avatars that each open the liker's PersonalCenterUI. When exactly eight are shown, a
 * trailing cell opens ZanList for the blog gid. The constructor caps the list at eight, and
 * getItemCount and getItemViewType both derive the layout from that capped size. Avatar positions
 * therefore start at 1 and map to likes index position - 1.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.TopLikeUsers;
import com.Jalrelin.fitting.user.mycritle.activity.ZanList;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<TopLikeUsers> likes = new ArrayList<>();
    private Context context;
    private String blogGid;
    /**
     * With more than eight likes, only the first eight are copied into the adapter's own list;
     * with eight or fewer, the caller's list reference is kept. For example, 12 likes become 8,
     * which later adds the trailing cell.
     */
    public NewLikeAdapter(Context context, List<TopLikeUsers> likes,String blogGid) {
        this.context = context;
        this.blogGid =blogGid;
        if (likes.size()>8){
            for (int i =0;i<8;i++) {
                this.likes.add(likes.get(i));
            }
        }else {
            this.likes = likes;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        switch (i){
            case 1:
                holder = new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapterx1,null));
                break;
            case 2:
                holder = new CircleHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapter,null));
                break;
            case 3:
                holder = new ImageHolder(LayoutInflater.from(context).inflate(R.layout.personlistgridadapterx3,null));
                break;
        }
        return holder ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof CircleHolder){
            CircleHolder holder = (CircleHolder)viewHolder;
            // Position 0 is the spacer, so the avatar at position i reads likes index i - 1;
            // position 1 shows the first liker.
            Glide.with(context)
                    .load(likes.get(i-1).getHeadUrl())
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .into(holder.headView);

            holder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(context,PersonalCenterUI.class);
                    intent.putExtra("userGid",likes.get(i-1).getGid());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }else if (viewHolder instanceof ImageHolder){

            ImageHolder holder_x =(ImageHolder)viewHolder;
            // The trailing cell gets no image binding here, only the click that opens the full
            // like list with the blog gid under the BolgGid key.
            holder_x.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(context, ZanList.class);
                    intent.putExtra("BolgGid",blogGid);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Eight likes add two cells (the spacer and the trailing link), otherwise one is added. So
        // 8 likes give 10 positions, 3 likes give 4, and 0 likes still give the single spacer.
        if (likes.size()==8){
            return likes.size()+2;
        }
        return likes.size()+1;
    }

    @Override
    public int getItemViewType(int position) {

        int type =1;
        // With eight likes, position 0 is the spacer, 9 the trailing cell and 1 to 8 avatars.
        // Otherwise only position 0 differs from the avatar type.
        if (likes.size()==8){
            if (position==0){
                type = 1;
            }else if (position==9){
                type = 3;
            }else {
                type=2;
            }
        }else {
            if (position ==0){
                type = 1;
            }else {
                type=2;
            }
        }
        return type;
    }

    /**
     * Holder for the spacer cell; nothing is bound to it.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for one avatar, with the circular image that both shows the head picture and takes
     * the tap.
     */
    private class CircleHolder extends RecyclerView.ViewHolder {

        CircleImageView headView;

        public CircleHolder(View view) {
            super(view);
            headView=view.findViewById(R.id.cv_headx1);
        }
    }

    /**
     * Holder for the trailing cell, whose image only takes the tap that opens the like list.
     */
    private class ImageHolder extends RecyclerView.ViewHolder{

        ImageView headView;
        public ImageHolder(View view) {
            super(view);
            headView = view.findViewById(R.id.cv_head);
        }
    }
}
