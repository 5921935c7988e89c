/*
 * Shows a list of user records handed in at construction. Each row has an avatar, a nickname, a
 * fan count and an optional fashion tag with a certified badge. Tapping the avatar opens
 * PersonalCenterUI for that user. The tag block uses the same rules as the person list: it is
 * shown only when a current tag exists, and the badge appears only for "是".
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityUserListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AdapterForPs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list reference, not a copy. getItemCount reads its size on each call, so
     * the caller must notify the adapter after changing the list.
     */
    private List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> users;

    public AdapterForPs(Context context, List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PsViewHolder(LayoutInflater.from(context).inflate(R.layout.itm_batypc_ox1,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PsViewHolder psHolder=(PsViewHolder)holder;
        // Shows ic_defult while loading and caches only the source image on disk. There is no size
        // suffix on the URL here.
        Glide.with(context).load(users.get(position).getHeadUrl()).placeholder(R.drawable.ic_defult).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(psHolder.avatar);
        psHolder.nameText.setText(users.get(position).getNickName());
        // Concatenating with an empty string turns the count into text before it reaches setText.
        psHolder.fansText.setText("" + users.get(position).getFansCount());
        // Only the avatar is clickable. It passes the user's gid under the same "userGid" extra
        // that PersonalCenterUI is opened with elsewhere.
        psHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent=new Intent(context, PersonalCenterUI.class);
                intent.putExtra("userGid",users.get(position).getGid());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A user with no current tag gets the block set to GONE. A tag whose certified value is
        // not "是" keeps the badge's space but leaves it INVISIBLE.
        if (users.get(position).getCustomer().getCurrentFashionTag() != null) {
            psHolder.tagLayout.setVisibility(View.VISIBLE);
            psHolder.tagText.setText(users.get(position).getCustomer().getCurrentFashionTag().getName());
            if (users.get(position).getCustomer().getCurrentFashionTag().getCertified().equals("是")) {
                psHolder.certifiedIcon.setVisibility(View.VISIBLE);
            } else {

                psHolder.certifiedIcon.setVisibility(View.INVISIBLE);
            }

        } else {

            psHolder.tagLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    class PsViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        ImageView certifiedIcon;
        TextView nameText;
        TextView fansText;
        TextView tagText;
        RelativeLayout tagLayout;

        public PsViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.img);
            certifiedIcon = (ImageView) view.findViewById(R.id.img_ps);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            fansText = (TextView) view.findViewById(R.id.tv_Fans);
            tagText = (TextView) view.findViewById(R.id.tv_crilc);
            tagLayout = (RelativeLayout) view.findViewById(R.id.ll_lable);
        }

    }
}
