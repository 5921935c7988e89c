/*
 * Lists users, each with an avatar, nickname, follow and fan counts, and an icon that reflects the
 * user's relation to the viewer. Rows are built from a list of items that setFuns can replace,
 * which also redraws the whole list. Taps are not handled here. A tap on the row area goes to
 * FollowListener with the position, and a tap on the relation icon goes to RelationListener with
 * the current relation text and the position. Both listeners must be set before the first tap,
 * because the click handlers call them directly.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.discover.AddFunsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddFunsAdapter extends RecyclerView.Adapter {

    private FollowListener followListener;
    private RelationListener relationListener;
    private Activity activity;
    private List<AddFunsBean.ObjectData.ReturnObject> funs;
    /**
     * Query string built once from the dim80 size in pixels and added to every avatar URL. For
     * example, 240 px gives "?imageView2/2/w/240/h/240".
     */
    private String imageSuffix;

    public AddFunsAdapter(Activity activity, List<AddFunsBean.ObjectData.ReturnObject> funs) {
        this.activity = activity;
        this.funs = funs;
        int size = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80);
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d",size,size);
    }

    public void setRelationListener(RelationListener relationListener) {
        this.relationListener = relationListener;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }
    /**
     * Receives the relation text shown for the tapped row, so the caller can pick a follow or
     * unfollow action.
     */
    public interface RelationListener{
        void onRelationClick(String relation, int position);
    }
    /**
     * Receives only the row position; the caller looks up the item itself.
     */
    public interface FollowListener{
        void onFollowClick(int position);
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setFuns(List<AddFunsBean.ObjectData.ReturnObject> funs) {
        this.funs = funs;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type, so viewType is ignored.
        return inflateFunsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFunsHolder((FunsViewHolder) holder, position);
    }


    class FunsViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImage, relationIcon;
        private TextView nameText, infoText;
        private RelativeLayout followArea;
        public FunsViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            infoText = (TextView) itemView.findViewById(R.id.tv_title);
            relationIcon = (ImageView) itemView.findViewById(R.id.tv_look);
            followArea = (RelativeLayout) itemView.findViewById(R.id.add_funs_rl);
        }
    }

    public FunsViewHolder inflateFunsHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout params from the row XML
        // apply.
        return new FunsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_addfunsactivityx, parent, false));
    }

    public void bindFunsHolder(FunsViewHolder holder, final int position) {
        if (holder instanceof FunsViewHolder) {
            // The avatar URL is the head URL with imageSuffix added. ic_defult6 shows while
            // loading and the default portrait shows on error. Images are cached on disk.
            Glide.with(activity).load(funs.get(position).getHeadUrl()+imageSuffix)
                    .placeholder(R.drawable.ic_defult6)
                    .error(R.drawable.icon_default_head_portrait)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.headImage);
            holder.nameText.setText(funs.get(position).getNikename());
            // Builds text such as "关注12人, 粉丝30人", with the followed count first and the fan count
            // second.
            holder.infoText.setText("关注" + funs.get(position).getFollowedCount() + "人, 粉丝" + funs.get(position).getFansCount() + "人");
            // Three relation values pick a visible icon: not followed, mutual follow and already
            // following. "自己" hides the icon, so no action can be started on the user's own row.
            if (funs.get(position).getRelation().equals("未关注")) {
                holder.relationIcon.setVisibility(View.VISIBLE);
                holder.relationIcon.setImageResource(R.drawable.circle_plus_follow);
            } else if (funs.get(position).getRelation().equals("已互相关注")) {
                holder.relationIcon.setVisibility(View.VISIBLE);
                holder.relationIcon.setImageResource(R.drawable.circle_mutual_follow);
            } else if (funs.get(position).getRelation().equals("已关注")) {
                holder.relationIcon.setVisibility(View.VISIBLE);
                holder.relationIcon.setImageResource(R.drawable.circle_already_follow);
            }else if (funs.get(position).getRelation().equals("自己")) {
                holder.relationIcon.setVisibility(View.GONE);
            }
            // The position is captured at bind time, and the handler replaces any listener left
            // from a recycled row.
            holder.followArea.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    followListener.onFollowClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.relationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The relation is read again at tap time, so the listener gets the current
                    // value from funs.
                    relationListener.onRelationClick(funs.get(position).getRelation(), position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Needs funs to be non-null, both at construction and after setFuns.
        return funs.size();
    }
}
