/*
 * Lists plain strings in a RecyclerView, one TextView per row from item_countnum. A single adapter
 * instance acts as the click listener for every row. Binding stores the row's position in the view
 * tag, and onClick reads that tag back to report the position to the registered
 * OnItemClickListener.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 简单文本列表适配器
 */
public class SgproAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {

	private Context mContext;
	private List<String> items;
	private OnItemClickListener itemClickListener = null;

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView textView;

		public ViewHolder(View itemView) {
			super(itemView);
			textView = (TextView) itemView.findViewById(R.id.mTextView);
		}
	}

	public SgproAdapter2(Context mContext, List<String> items) {
		this.mContext = mContext;
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemHolder((ViewHolder) holder, position);
	}

	public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_countnum, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		// One listener object is shared by all rows instead of a new one per bind; the rows are
		// told apart by their tags.
		view.setOnClickListener(this);
		return viewHolder;
	}

	public void bindItemHolder(ViewHolder holder, int position) {
		holder.textView.setText(items.get(position));
		// The tag must be refreshed on every bind because recycled views move to new positions,
		// and onClick relies on it being an Integer.
		holder.itemView.setTag(position);
	}

	@Override
	 @SensorsDataInstrumented
	public void onClick(View v) {
		if (itemClickListener != null) {
			// With no listener set, the click is still tracked but not reported to anyone.
			itemClickListener.onItemClick(v, (Integer) v.getTag());
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	/**
	 * Replaces any previous listener; passing null stops the reports.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getItemCount() {
		// The constructor's list is read directly, so changes to it appear only after the caller
		// sends a notify.
		return items.size();
	}
}
