/*
 * Displays a fixed list of UserFashionTagsBeanX tags as chips, styled chosen or unchosen by each
 * bean's ischoosed flag. The list is passed in at construction and held by reference, with no
 * setter. The caller that owns it must change it in place and notify the adapter for updates to
 * appear. Taps on a chip's text send the bound position to OnFashionTagSelectListener.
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
import com.Jalrelin.fitting.user.entities.mycritle.UserFashionTagsBeanX;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TwoatCeitleone extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<UserFashionTagsBeanX> tags;

    public TwoatCeitleone(Activity activity,List<UserFashionTagsBeanX> tags) {
        this.activity = activity;
        this.tags=tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same itemx1 layout as the user-tag adapter, inflated without a parent, so RecyclerView
        // supplies default layout params.
        return new FashionTagViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemx1, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FashionTagViewHolder viewHolder = (FashionTagViewHolder) holder;
        viewHolder.nameView.setText(tags.get(position).getName());
        if (tags.get(position).isIschoosed()) {
            viewHolder.nameView.setBackground(activity.getResources().getDrawable(R.drawable.text_chosed));
            viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            viewHolder.nameView.setBackground(activity.getResources().getDrawable(R.drawable.text_nochose));
            viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.text_last));
        }
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Position is fixed at bind time. setListener has to be called before any chip is
                // tapped.
                listener.onFashionTagSelected(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class FashionTagViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RelativeLayout rootLayout;

        public FashionTagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv);
        }
    }

    public interface OnFashionTagSelectListener {
        void onFashionTagSelected(int position);
    }

    private OnFashionTagSelectListener listener;

    public void setListener(OnFashionTagSelectListener listener) {
        this.listener = listener;
    }


}
