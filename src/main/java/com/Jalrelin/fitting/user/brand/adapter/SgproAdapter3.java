/*
 * Shows a list of category entries as selectable text labels and forwards taps on them to a
 * listener. onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and
 * bindItemView, which inflate item_countum2 and copy each entry's class name and checked flag onto
 * its label. The caller owns both the list and the listener, and the list is read again on every
 * bind, so flag changes show only once rows are rebound.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.CategoryChildBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SgproAdapter3  extends RecyclerView.Adapter {
    private Context context;//上下文对象

    private ItemClickListener itemClickListener = null;

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private List<CategoryChildBean> items;//数据源

    public SgproAdapter3(Context context,List<CategoryChildBean> items) {
        this.context = context;
        this.items=items;
    }
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders made by
        // inflateViewHolder.
        bindItemView((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_countum2, parent, false));
    }

    public void bindItemView(ViewHolder holder, final int position) {
        holder.label.setText(items.get(position).getClassName());
        // Both branches set the state because holders are recycled; a label left selected by an
        // earlier row would otherwise keep its highlight.
        if(items.get(position).isIschecked()){
            holder.label.setSelected(true);
        }else {
            holder.label.setSelected(false);
        }
        // A new listener replaces the old one on every bind, and the position it captures is the
        // one current at bind time.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // itemClickListener has to be set through setOnItemClickListener before the first
                // tap; the tracking call runs after the callback returns.
                itemClickListener.onItemClick(v,position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView)itemView.findViewById(R.id.mTextView);
        }
    }

}
