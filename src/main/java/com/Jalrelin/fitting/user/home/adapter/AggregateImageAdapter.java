/*
 * Shows a list of showcase group images, one per ShowCaseDetailBean, each loaded through Glide
 * with a size query added to the image URL. The constructor builds that query once from the window
 * size, and setItems supplies the list. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which pass the work on to createItemHolder and bindItemHolder. Tapping an
 * image opens DisplayWindowSingPUI with the item's gid and shop gid.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.brand.ShowCaseDetailBean;
import com.Jalrelin.fitting.user.home.activity.DisplayWindowSingPUI;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AggregateImageAdapter extends RecyclerView.Adapter {

	private Activity activity;
	private int gap;
	private List<ShowCaseDetailBean> items = new ArrayList<>();
	private String keyword;
	private String urlSuffix;

	public AggregateImageAdapter(Activity activity, String keyword, int subTitleHeight) {
		super();
		this.activity = activity;
		this.keyword = keyword;
		// The height is the window height minus the subtitle bar, minus the dim88 dimension and
		// minus 20 px more. For example, a 1080x1920 window with subTitleHeight 100 and dim88 at
		// 132 px gives "?imageView2/2/w/1080/h/1668".
		this.urlSuffix = String.format("?imageView2/2/w/%d/h/%d",
				UiUtils.getWindowWidth(activity),
				UiUtils.getWindowHeight(activity) - subTitleHeight -
						UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim88) - 20);
	}

	/**
	 * Only replaces the reference; the RecyclerView redraws only after a notify call on this
	 * adapter.
	 */
	public void setItems(List<ShowCaseDetailBean> items) {
		this.items = items;
	}

	public AggregateItemHolder createItemHolder(ViewGroup parent, int itemType) {
		View v = LayoutInflater.from(activity).inflate(R.layout.aggregate_item, parent, false);
		AggregateItemHolder viewHolder = new AggregateItemHolder(v);
		return viewHolder;
	}

	public void bindItemHolder(AggregateItemHolder holder, int position) {
		if (holder instanceof AggregateItemHolder) {
			// RESULT caches the resized image, and bg_shoping is shown if the load fails.
			// dontAnimate skips the fade, so a recycled cell swaps its image at once.
			Glide.with(activity).
					load(items.get(position).getGroupImageUrl() + urlSuffix).
					centerCrop().
					diskCacheStrategy(DiskCacheStrategy.RESULT).
					error(R.drawable.bg_shoping).dontAnimate().
					into(holder.imageView);
			// The listener is set again on every bind, so a recycled holder opens the item it now
			// shows rather than the one it showed before.
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					Intent intent = new Intent(activity, DisplayWindowSingPUI.class);
					intent.putExtra("id", items.get(position).getGid());
					intent.putExtra("shopGid", items.get(position).getShopGid());
					activity.startActivity(intent);
					ActivityUtils.afterStartActivity(activity);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class AggregateItemHolder extends RecyclerView.ViewHolder {
		private ImageView imageView;

		public AggregateItemHolder(View view) {
			super(view);
			imageView = (ImageView) view.findViewById(R.id.aggre_iv);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemHolder((AggregateItemHolder) holder, position);
	}
}
