/*
 * Binds a list of topic entries to RecyclerView rows, each showing a cover image, a title, browse
 * and reply counts, and a detail icon. setTopics swaps in a new list and redraws, and
 * onBindViewHolder then reads each field by position. The detail icon's action is chosen per row.
 * An app command that is deciphered and routed through ActionRouter comes first, a link URL opened
 * in H5UInoGid is the fallback, and with neither the icon is hidden. Tapping the row container
 * opens TopicActivity for that row's topic text.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.entities.discover.GetTopicListBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.utils.DesUntil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TopRyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setTopics is called. setTopics
     * replaces this reference and does not copy into it.
     */
    private List<GetTopicListBean.ObjectDataBean> topics = new ArrayList<>();
    private Activity activity;

    public TopRyAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Keeps the caller's list as it is and redraws every row. A null list would make getItemCount
     * throw, because it calls size() on it.
     */
    public void setTopics(List<GetTopicListBean.ObjectDataBean> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new TopicViewHolder(LayoutInflater.from(activity).inflate(R.layout.comtx1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopicViewHolder t = (TopicViewHolder) holder;
        // The empty-string concatenation always hands Glide a String; a null image value becomes
        // the text "null". The placeholder shows while the image loads, and the source is cached
        // on disk.
        Glide.with(activity).load("" + topics.get(position).getTopicImg()).placeholder(R.drawable.ic_defult).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(t.cover);
        t.title.setText(topics.get(position).getTopic());
        t.seeCount.setText(String.valueOf(topics.get(position).getBrowseNumber()));
        t.talkCount.setText(String.valueOf(topics.get(position).getReplyNumber()));
        // Holders are recycled, so visibility is reset on every bind before the branches below may
        // hide the icon again.
        t.detailIcon.setVisibility(View.VISIBLE);

        // Precedence: a non-empty appCommand wins even when linkUrl is also set, and linkUrl is
        // used only when appCommand is empty or fails to parse.
        String appCommand = topics.get(position).getAppCommand();
        final String linkUrl = topics.get(position).getLinkUrl();
        if (TextUtils.isEmpty(appCommand)) {
            if (TextUtils.isEmpty(linkUrl)) {
                t.detailIcon.setVisibility(View.GONE);
            } else {
                t.detailIcon.setVisibility(View.VISIBLE);
                t.detailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, H5UInoGid.class);
                        intent.putExtra("webUrl", topics.get(position).getLinkUrl());
                        intent.putExtra("isTopic", true);
                        activity.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            t.detailIcon.setVisibility(View.VISIBLE);
            try {
                // The command is deciphered and parsed once, at bind time, not on click. Any
                // exception from either step falls to the catch block below.
                String s = DesUntil.deciphering(appCommand);
                final UniversalBean bean = new Gson().fromJson(s, UniversalBean.class);
                t.detailIcon.setOnClickListener(new View.OnClickListener() {
                    // The login flag passed to route is true only when isUserLogin equals "是"
                    // exactly. TextUtils.equals treats null as false rather than throwing.
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        //代表是否需要登录
                        ActionRouter.getInstance().route(activity, bean.getAndroidKey(), bean.getAndroidStr(), TextUtils.equals(bean.getIsUserLogin(), "是"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            } catch (Exception e) {
                // The icon stays visible here, since it was set visible above, even when no
                // working action is found.
                e.printStackTrace();
                // Clears any listener left by an earlier bind of this recycled holder. With an
                // empty linkUrl the visible icon then does nothing when tapped.
                t.detailIcon.setOnClickListener(null);
                if (!TextUtils.isEmpty(linkUrl)) {

                    t.detailIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, H5UInoGid.class);
                            intent.putExtra("webUrl", topics.get(position).getLinkUrl());
                            intent.putExtra("isTopic", true);
                            activity.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }

        // The row container always gets a listener, whatever the detail icon does, and passes only
        // the topic text as the "topic" extra.
        t.container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(activity, TopicActivity.class);
                intent.putExtra("topic", topics.get(position).getTopic());
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so that binds reuse them instead of
     * searching the view tree each time.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView detailIcon;
        TextView title;
        TextView seeCount;
        TextView talkCount;
        RelativeLayout container;

        public TopicViewHolder(View v) {
            super(v);
            cover = (ImageView) v.findViewById(R.id.img);
            detailIcon = (ImageView) v.findViewById(R.id.img_detial);
            title = (TextView) v.findViewById(R.id.tvmTitle);
            seeCount = (TextView) v.findViewById(R.id.tv_see);
            talkCount = (TextView) v.findViewById(R.id.tv_talk);
            container = (RelativeLayout) v.findViewById(R.id.r1x);
        }
    }
}
