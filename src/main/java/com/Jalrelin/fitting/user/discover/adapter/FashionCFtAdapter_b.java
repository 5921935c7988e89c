/*
 * Fills a list or grid of topic cells, each showing a head image loaded by Glide and a topic
 * title. Tapping a cell opens TopicActivity for that topic. The caller supplies data through
 * setItems, and getCount and getView read that list by position. getView reuses each row through a
 * holder stored as the view's tag.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.entities.discover.FashionHomeInfoBean;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FashionCFtAdapter_b extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before setItems is called. setItems replaces
     * this reference rather than copying into it.
     */
    private List<FashionHomeInfoBean.ObjectData.Blog.ASS> items =new ArrayList<>();

    public FashionCFtAdapter_b(Context context) {
        this.context = context;
    }


    /**
     * Only swaps the backing list; refreshing the view after the swap is left to the caller.
     */
    public void setItems(List<FashionHomeInfoBean.ObjectData.Blog.ASS> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The three child views are inflated and looked up only when no row is offered for reuse.
        // Otherwise the holder saved in the tag gives the same views without another findViewById.
        FashionItemHolder holder;
        if (view == null) {
            holder = new FashionItemHolder();
            view = View.inflate(context, R.layout.item_fashion_show_tuijianhead, null);
            holder.faceView = (ImageView) view.findViewById(R.id.face_item1);
            holder.topicView = (TextView) view.findViewById(R.id.tv);
            holder.mainLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
            view.setTag(holder);
        } else {
            holder = (FashionItemHolder) view.getTag();
        }

        String headUrl;
        headUrl = items.get(i).getHeadUrl();

        // Appending an empty string turns a null URL into the text "null" before it reaches Glide.
        // The placeholder shows while loading and the error drawable shows if loading fails.
        Glide.with(context)
                .load(headUrl + "")
                .placeholder(R.drawable.topicdemo)
                .error(R.drawable.circle_follow_default_head)
                .dontAnimate()
                .into(holder.faceView);
        holder.topicView.setText(items.get(i).getTopic());

        // The listener is set again on every bind, so a reused row opens the topic at its current
        // position i, not the one it was first built for. startType is always sent as the same
        // fixed value.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("topic",items.get(i).getTopic());
                intent.putExtra("startType","voidHome");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }



    /**
     * Caches the cell's image, title and clickable root so getView can refill a recycled row.
     */
    class FashionItemHolder{
        private ImageView faceView;
        private TextView topicView;
        private RelativeLayout mainLayout;
    }


}
