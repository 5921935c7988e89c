/*
 * Lists topic names as tappable text rows. A tap reports the row's position and topic text to the
 * TopicClickListener. The list arrives through the constructor or setTopics, and setTopics rebinds
 * every row.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetHotCmsTopicBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AddTopicAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<GetHotCmsTopicBean.ObjectData.ReturnObject> topics;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null whenever RecyclerView asks for the count, because there is no
        // fallback to an empty list.
        return topics.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        private TextView topicView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            topicView = (TextView) itemView.findViewById(R.id.add_topic_tv);
        }
    }

    private TopicClickListener listener;

    public interface TopicClickListener {
        void onTopicClick(int position, String topic);
    }

    public void setOnTopicClickListener(TopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and triggers a full rebind.
     */
    public void setTopics(List<GetHotCmsTopicBean.ObjectData.ReturnObject> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    public AddTopicAdapter(Activity activity, List<GetHotCmsTopicBean.ObjectData.ReturnObject> topics) {
        this.activity = activity;
        this.topics = topics;
    }

    public TopicViewHolder createTopicViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(activity).inflate(R.layout.add_topic_items, parent, false));
    }

    public void bindTopic(TopicViewHolder holder, final int position) {
        if (holder instanceof TopicViewHolder) {
            ( holder).topicView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads the topic text from the current list when the tap happens, not when
                    // the row was bound.
                    listener.onTopicClick(position, topics.get(position).getTopic());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ( holder).topicView.setText(topics.get(position).getTopic());
        }
    }
}
