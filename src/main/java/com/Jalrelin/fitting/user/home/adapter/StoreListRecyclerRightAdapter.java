/*
 * Shows one image per street group of a shop and opens DesignActivity for the tapped group. The
 * constructor fixes the shop id, the brand URL and the image size query. setShop and setLinks
 * supply the shop, H5 link and shop name that the click handler reads later. setShop must be
 * called before any tap, because the handler reads the shop's id and name.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.DesignActivity;
import com.Jalrelin.fitting.user.entities.home.StreetGroupListBean;
import com.Jalrelin.fitting.user.entities.home.StreetShopListBean;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.EventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoreListRecyclerRightAdapter extends RecyclerView.Adapter {
    private Activity context;
    private List<StreetGroupListBean> groups;
    private String brandUrl;
    private String id;
    /**
     * Set only by setLinks and sent with each tap as the H5Link extra; it stays null until
     * setLinks runs.
     */
    private String h5Link;
    private String shopName;
    /**
     * Query suffix whose width is 72 px less than the given width and whose height is dim330 minus
     * dim62; a width of 720 gives w/648.
     */
    private String suffix;
    private int width;

    /**
     * Shop whose id and name go into the custom click event; it is set through setShop.
     */
    private StreetShopListBean shop;

    public void setShop(StreetShopListBean shop) {
        this.shop = shop;
    }

    public StoreListRecyclerRightAdapter(Activity context, List<StreetGroupListBean> groups, int
            width, String id, String brandUrl) {
        super();
        this.context = context;
        this.groups = groups;
        this.brandUrl = brandUrl;
        this.id = id;
        this.width = width;

        suffix = String.format("?imageView2/2/w/%d/h/%d", width - 72, UserApplication
                .getAppContext().getResources().getDimensionPixelSize(R.dimen.dim330) -
                UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen
                        .dim62));
    }

    public class ViewHolde extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolde(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.slr_iv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int
            position) {
        bindHolder((ViewHolde) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolde createHolder(ViewGroup parent, int viewType) {
        ViewHolde holde = new ViewHolde(LayoutInflater.from(context).inflate(R.layout
                .store_list_r_item_iv, parent, false));
        return holde;
    }

    /**
     * The click handler keeps the position from bind time, and the SuppressLint annotation
     * silences lint's warning about doing that.
     */
    public void bindHolder(ViewHolde holde, final @SuppressLint("RecyclerView") int position) {
        // Loads the group's image URL with the size suffix and shows the default drawable both
        // while loading and on failure. RESULT caching keeps only the resized image on disk.
        Glide.with(context).load(groups.get(position).getImageUrl() + suffix).diskCacheStrategy(DiskCacheStrategy
                .RESULT).error(R.drawable.ic_defult6).placeholder(R.drawable.ic_defult6).dontAnimate().into(holde.image);
        holde.image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Extras for DesignActivity: the shop id, the brand URL, the tapped group's
                // GroupGid, a fixed start name of brand, and the H5 link and shop name from
                // setLinks.
                Intent intent = new Intent(context, DesignActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("brandUrl", brandUrl);
                intent.putExtra("groupId", groups.get(position).getGroupGid());
                intent.putExtra("startName", "brand");
                intent.putExtra("H5Link", h5Link);
                intent.putExtra("ShopName", shopName);
                context.startActivity(intent);
                // After the activity starts, the tap is logged three ways: through EventTracker
                // under the shop id with a fixed label, as a custom click event carrying the
                // shop's id, name and the image URL, and through the analytics SDK's click hook.
                new EventTracker().track(String.valueOf(id), "商家橱窗");
                CustomEventTracker.EventBuilder event = new CustomEventTracker.EventBuilder("clickelement_custom")
                        .pageName("逛街").moduleName("逛街").elementName("商铺橱窗")
                        .contentId(shop.getShopGid())
                        .contentName(shop.getShopName())
                        .imageUrl(groups.get(position).getImageUrl());
                CustomEventTracker.getInstance().track(event);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @Override
    public int getItemCount() {
        // One image per group; an empty list shows nothing.
        return groups.size();
    }

    /**
     * Calling this again changes what later taps send, without rebinding any rows.
     */
    public void setLinks(String h5Link, String shopName) {
        this.h5Link = h5Link;
        this.shopName = shopName;
    }
}
