/*
 * Shows a grid of store group images, one cell per entry in groups, with no click handling. The
 * constructor builds one size query from the given width and two dimension resources. createHolder
 * inflates a cell that holds a single ImageView, and bindHolder loads each cell's image with that
 * query appended.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.StoreBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class StoreGridRecycleAdapter extends RecyclerView.Adapter {
    private Activity context;
    private List<StoreBean.ObjectData.Brand.OtherBrandList.GroupList> groups;
    /**
     * Query suffix whose width is the constructor's width and whose height is dim330 minus dim56;
     * with a width of 500 and those resources at 660 and 112 px, it reads
     * ?imageView2/2/w/500/h/548.
     */
    private String suffix;
    private int width;

    public StoreGridRecycleAdapter(Activity context,
            List<StoreBean.ObjectData.Brand.OtherBrandList.GroupList> groups, int width) {
        super();
        this.context = context;
        this.groups = groups;
        this.width = width;

        suffix = String.format("?imageView2/2/w/%d/h/%d", width,
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen
                        .dim330) - UserApplication.getAppContext().getResources()
                        .getDimensionPixelSize(R.dimen.dim56));
    }

    /**
     * Holds the one image view of a grid cell, looked up once by id slr_iv.
     */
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
        // RESULT caching stores only the transformed image on disk. The image is center cropped,
        // shown without a fade, and replaced by the background drawable if loading fails.
        Glide.with(context).load(String.valueOf(groups.get(position)) + suffix).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.bg_shoping).centerCrop().dontAnimate().into(holde.image);
    }

    @Override
    public int getItemCount() {
        // One cell per group; an empty list gives an empty grid.
        return groups.size();
    }
}
