/*
 * Pages through a list of image URLs, building one ImageView per page in instantiateItem and
 * removing it again in destroyItem. Each page loads its URL through Glide with a height resize
 * query and shows a default drawable while loading and on failure. The views SparseArray maps each
 * position to its page so destroyItem can find the view to remove.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Locale;

public class ImagePageAdapter extends PagerAdapter {
    private List<String> urls;
    private SparseArray<View> views;

    public ImagePageAdapter(List<String> urls){
        this.urls = urls;
        views = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // A null URL list is treated as empty.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = createPageView(container, position);
        container.addView(pageView);
        // Stored so destroyItem can look up this page by its position.
        views.put(position, pageView);
        return pageView;
    }

    private View createPageView(View parent, int position) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = urls.get(position);
        // For example, with a 1000 px dim519 size, "a.jpg" is requested as
        // "a.jpg?imageView2/2/h/1000".
        Glide.with(parent.getContext())
                .load(String.format(Locale.getDefault(),"%s?imageView2/2/h/%d", url, parent.getResources().getDimensionPixelSize(R.dimen.dim519)))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.ic_defult5)
                .placeholder(R.drawable.ic_defult5)
                .fitCenter().crossFade()
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = views.get(position);
        // Removes the view recorded for this position in instantiateItem.
        container.removeView(view);
    }

}
