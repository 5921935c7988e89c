/*
 * Binds a list of member entries to RecyclerView rows. Each row shows an avatar, nickname and fans
 * count, plus the member's current fashion tag with a certification badge when a tag exists.
 * Tapping the avatar opens PersonalCenterUI for that member's gid. The adapter keeps the list it
 * is given instead of copying it, so counts and binding read whatever that list currently holds.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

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
import com.Jalrelin.fitting.user.entities.ideacity.GetFashionTagMembersBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AdapterForPsX extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<GetFashionTagMembersBean.ObjectDataBean> members;

	public AdapterForPsX(Context context, List<GetFashionTagMembersBean.ObjectDataBean> members) {
		this.context = context;
		this.members = members;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but without attaching lets the row's root layout params be
		// resolved against the RecyclerView. RecyclerView attaches the row itself.
		return new PsViewHolder(LayoutInflater.from(context).inflate(R.layout.itm_batypc_ox1,parent,false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		PsViewHolder psViewHolder = (PsViewHolder) holder;
		Glide.with(context)
				.load(members.get(position).getHeadUrl())
				.placeholder(R.drawable.ic_defult)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(psViewHolder.avatar);
		psViewHolder.nameText.setText(members.get(position).getNickName());
		// Joining with an empty string turns the count into text. If the count is an int, passing
		// it straight in would pick the setText overload that takes a resource id.
		psViewHolder.fansText.setText("" + members.get(position).getFansCount());
		psViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent(context, PersonalCenterUI.class);
				// The listener uses the position captured at bind time to read the gid for the
				// profile screen.
				intent.putExtra("userGid", members.get(position).getGid());
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Members without a current tag hide the whole tag area with GONE, so the row takes no
		// space for it.
		if (members.get(position).getCurrentFashionTag()==null) {
			psViewHolder.tagLayout.setVisibility(View.GONE);
		} else {
			psViewHolder.tagLayout.setVisibility(View.VISIBLE);
			psViewHolder.tagText.setText(members.get(position).getCurrentFashionTag().getName());
			// Only a tag whose certified value is "是" gets a badge. A "圈子" tag type shows the
			// platform label; any other type shows the originality label.
			if (members.get(position).getCurrentFashionTag().getCertified().equals("是")) {
				psViewHolder.certifiedBadge.setVisibility(View.VISIBLE);
				if ("圈子".equals(members.get(position).getCurrentFashionTag().getFashionTagType())) {
					psViewHolder.certifiedBadge.setImageResource(R.drawable.platform_label);
				} else {
					psViewHolder.certifiedBadge.setImageResource(R.drawable.originality_label);
				}
			} else {
				// INVISIBLE, not GONE, keeps the badge's space so the tag text does not shift.
				psViewHolder.certifiedBadge.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int getItemCount() {
		return members.size();
	}

	class PsViewHolder extends RecyclerView.ViewHolder{
		ImageView avatar, certifiedBadge;
		TextView nameText, fansText, tagText;
		RelativeLayout tagLayout;

		public PsViewHolder(View itemView) {
			super(itemView);
			avatar = (ImageView) itemView.findViewById(R.id.img);
			certifiedBadge = (ImageView) itemView.findViewById(R.id.img_ps);
			nameText = (TextView) itemView.findViewById(R.id.tv_name);
			fansText = (TextView) itemView.findViewById(R.id.tv_Fans);
			tagText = (TextView) itemView.findViewById(R.id.tv_crilc);
			tagLayout = (RelativeLayout) itemView.findViewById(R.id.ll_lable);
		}
	}
}
