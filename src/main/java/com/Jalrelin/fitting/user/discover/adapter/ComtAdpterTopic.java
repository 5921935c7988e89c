/*
 * Shows a list of topics, with each row holding the topic's avatar and text, and tapping a row
 * opens TopicActivity for that topic. Rows read straight from the topics list by position.
 * setTopics swaps in a new list, and getView reuses recycled row views through a holder kept in
 * each view's tag.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ComtAdpterTopic extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setTopics is called.
     */
    private List<CmsTopicBean.ObjectDataBean> topics = new ArrayList<>();

    public ComtAdpterTopic(Context context) {
        this.context = context;
    }

    public void setTopics(List<CmsTopicBean.ObjectDataBean> list) {
        // Stores the caller's own list and does not call notifyDataSetChanged, so the shown rows
        // only change once the adapter is refreshed.
        topics = list;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0, so they carry no data. getView and the click
        // handler read topics.get(position) directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicViewHolder viewHolder;
        // A new row inflates the layout and caches its three views in a holder stored as the
        // view's tag. A recycled row gets them back from the tag and skips the lookups.
        if (null == convertView) {
            viewHolder = new TopicViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_fashion_show_tuijianhead, parent, false);
            viewHolder.topicView = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_main);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.face_item1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopicViewHolder) convertView.getTag();
        }
        //设置头像
        Glide.with(context).load("" + topics.get(position).getHeadUrl())
                .placeholder(R.drawable.topicdemo)
                .error(R.drawable.topicdemo)
                .dontAnimate().into(viewHolder.avatarView);

        viewHolder.topicView.setText(topics.get(position).getTopic());
        // The listener is replaced on every bind, so a recycled row opens the topic at its current
        // position, not the one it showed before. The topic text reaches TopicActivity under the
        // "topic" extra.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("topic",topics.get(position).getTopic());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        return convertView;
    }

    class TopicViewHolder {
        private TextView topicView;
        private CircleImageView avatarView;
        private RelativeLayout layout;
    }
}
