/*
 * Shows images from a list of plain URLs and opens BrandFragmentZoomingActivity on a tap,
 * animating the tapped image into it. The constructor fixes one size query from the given width.
 * createHolder inflates a single-image cell. bindHolder loads the URL with that query and attaches
 * a handler that passes the whole URL list and the tapped position on.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.home.activity.BrandFragmentZoomingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class StoreListRecyclerViewAdapter extends RecyclerView.Adapter {
    private Activity context;
    private List<String> imageUrls;

    private int width;

    /**
     * Query suffix whose width is the given width and whose height is dim330 minus dim56; a width
     * of 500 with those resources at 660 and 112 px gives w/500/h/548.
     */
    private String suffix;

    public StoreListRecyclerViewAdapter(Activity context, List<String> imageUrls, int width) {
        super();
        this.context = context;
        this.imageUrls = imageUrls;
        this.width = width;

        suffix = String.format("?imageView2/2/w/%d/h/%d", width, UserApplication.getAppContext()
                .getResources().getDimensionPixelSize(R.dimen.dim330) - UserApplication
                .getAppContext().getResources().getDimensionPixelSize(R.dimen.dim56));
    }

    public class ViewHolde extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolde(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.slr_iv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolde) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolde createHolder(ViewGroup parent, int viewType) {
        ViewHolde holde = new ViewHolde(LayoutInflater.from(context).inflate(R.layout
                .store_list_recycle_items, parent, false));
        return holde;
    }

    public void bindHolder(ViewHolde holde, final int position) {
        // The ic_defult5 drawable shows while loading and on failure, and RESULT caching keeps
        // only the resized image on disk.
        Glide.with(context).load(imageUrls.get(position) + suffix).diskCacheStrategy(DiskCacheStrategy
                .RESULT).error(R.drawable.ic_defult5).placeholder(R.drawable.ic_defult5).dontAnimate().into(holde.image);
        holde.image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent i = new Intent(context, BrandFragmentZoomingActivity.class);
                // The list object itself must be Serializable, such as an ArrayList, or this cast
                // throws ClassCastException on tap. The position goes under the key poistion
                // exactly as spelled, so the receiving activity must read that key.
                i.putExtra("piclist", (Serializable) imageUrls);
                i.putExtra("poistion", position);
                // For the shared element transition, the tapped view is matched to the view in the
                // new activity that has the transition name from R.string.transition_test.
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(context,
                                v, context.getString(R.string.transition_test));
                context.startActivity(i, options.toBundle());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per URL; an empty list shows nothing.
        return imageUrls.size();
    }

}
