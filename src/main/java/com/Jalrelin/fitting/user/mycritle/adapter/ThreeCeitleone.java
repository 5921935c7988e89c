/*
 * Renders the user's own fashion tags as chips in a RecyclerView and styles each one by its
 * ischoosed flag with the text_chosed or text_nochose drawable. setTags replaces the whole list
 * and redraws everything. A tap only reports its position to an OnUserTagSelectListener, and the
 * adapter never changes ischoosed itself. A new look therefore appears only after the flag is
 * changed elsewhere and the adapter is notified.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ThreeCeitleone extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private OnUserTagSelectListener listener;
    /**
     * Starts empty so getItemCount works before setTags is first called.
     */
    private List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> tags = new ArrayList<>();

    public ThreeCeitleone(Activity activity) {
        this.activity = activity;
    }

    public void setTags(List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_* attributes are not applied;
        // RecyclerView assigns default layout params instead.
        return new UserTagViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemx1, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserTagViewHolder viewHolder = (UserTagViewHolder) holder;
        viewHolder.textView.setText(tags.get(position).getName());
        if (tags.get(position).isIschoosed()) {
            viewHolder.textView.setBackground(activity.getResources().getDrawable(R.drawable.text_chosed));
            viewHolder.textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            viewHolder.textView.setBackground(activity.getResources().getDrawable(R.drawable.text_nochose));
            viewHolder.textView.setTextColor(ContextCompat.getColor(activity, R.color.text_last));
        }
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Reports the position captured when this row was bound. setListener must be
                // called before rows are tapped, because the click calls the listener directly.
                listener.onTagSelected(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class UserTagViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RelativeLayout rootLayout;

        public UserTagViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    public interface OnUserTagSelectListener {
        void onTagSelected(int position);
    }

    public void setListener(OnUserTagSelectListener listener) {
        this.listener = listener;
    }
}
