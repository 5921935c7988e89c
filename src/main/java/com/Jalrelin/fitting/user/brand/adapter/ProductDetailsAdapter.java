/*
 * Displays product picture URLs in a RecyclerView. Each picture is loaded with Universal Image
 * Loader at the height set in the constructor, and a progress bar shows until the load ends.
 * setImageUrls must be called before layout, because getItemCount and binding read that list
 * directly. Tapping a picture opens DragPicturesUI with the URL without the size query, using a
 * shared-element transition that needs the context to be an Activity.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.utils.image.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 产品图片，详细描述适配器
 */
public class ProductDetailsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> imageUrls;
    private int selectedIndex;

    private int imageHeight;
    /**
     * Query appended to each URL that asks for pictures scaled to imageHeight pixels high; for
     * example, 1080 gives "?imageView2/2/h/1080".
     */
    private String 		sizeParam;

    public ProductDetailsAdapter(Context mContext,int imageHeight) {
        this.mContext = mContext;
        this.imageHeight = imageHeight;
        sizeParam = String.format("?imageView2/2/h/%d", this.imageHeight);
    }

    /**
     * Pictures as wide as the screen, asked for at that height.
     */
    public ProductDetailsAdapter(Context mContext) {
        // On a screen 1080 pixels wide, each picture is requested 1080 pixels high.
        this(mContext, mContext.getResources().getDisplayMetrics().widthPixels);
    }

    public void setImageUrls(List<String> imageUrls) {
        // No notify is sent here, so a list set after the adapter is attached appears only after
        // the caller refreshes it.
        this.imageUrls = imageUrls;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever creates PdDetailsViewHolder instances.
        bindHolder((PdDetailsViewHolder) holder, position);
    }

    /**
     * 创建holder
     *
     */
    public PdDetailsViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_details_items, parent, false);
        return new PdDetailsViewHolder(view);
    }

    /**
     * holder 绑定
     *
     */
    public void bindHolder(final PdDetailsViewHolder holder, final int position) {
        // For this parameter type the check fails only when holder is null, and in that case
        // binding is skipped.
        if (holder instanceof PdDetailsViewHolder) {
            //加载图片数据
            ImageLoader.getInstance().displayImage(imageUrls.get(position) + sizeParam, holder.image,
                    ImageOptionsFactory.create(mContext), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            // When a load starts, the image is hidden and the bar is reset to 0 so
                            // that a recycled holder does not show the previous picture's
                            // progress.
                            holder.progressLayout.setVisibility(View.VISIBLE);
                            holder.image.setVisibility(View.GONE);
                            holder.progressBar.setProgress(0);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // Failure and completion both hide the progress layout and show the
                            // image view again.
                            holder.progressLayout.setVisibility(View.GONE);
                            holder.image.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            holder.progressLayout.setVisibility(View.GONE);
                            holder.image.setVisibility(View.VISIBLE);
                        }

                        // Cancellation leaves the progress layout as it is.
                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String s, View view, int i, int i1) {
                            // Converts downloaded bytes over total bytes into a percentage; for
                            // example, 512 of 2048 rounds to 25.
                            holder.progressBar.setProgress(Math.round(100.0f * i / i1));
                        }
                    });
            //查看大图，点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                  @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DragPicturesUI.class);
                    // The unsuffixed URL is passed, so the viewer does not receive the size query.
                    intent.putExtra("img_url",imageUrls.get(position));
                    // Casting mContext to Activity requires the adapter to be built with an
                    // Activity context. The tapped view becomes the shared element named by
                    // transition_test.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, v, mContext.getString(R.string.transition_test));
                    mContext.startActivity(intent, options.toBundle());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The list is read directly, so this throws if setImageUrls has not been called.
        return imageUrls.size();
    }

    /**
     * Looks up the image, the progress bar and its surrounding layout once per inflated view.
     */
    public class PdDetailsViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private ProgressBar progressBar;
        private RelativeLayout progressLayout;

        public PdDetailsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.pd_dt_item_iv);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            progressLayout = (RelativeLayout) itemView.findViewById(R.id.progress_rl);
        }
    }

}
