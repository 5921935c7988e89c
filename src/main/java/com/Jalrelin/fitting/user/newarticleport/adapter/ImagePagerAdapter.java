/*
 * Pages through an article's title images in a ViewPager that wraps around. The URL list has the
 * last image added before the others and the first added after them, so the real images sit at
 * positions 1 to n. After each update finishUpdate moves the pager, without animation, from either
 * padding page to the real page it copies, which makes paging seem endless. Pages are ImageViews
 * created on demand and recorded by position so destroyItem can remove them; a tap on any page
 * posts the constructor's index to the default EventBus.
 */
package com.Jalrelin.fitting.user.newarticleport.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Must be the pager this adapter is set on, since finishUpdate reads and moves its current
     * item.
     */
    private ViewPager viewPager;
    private List<String> urls;
    /**
     * Fixed at construction and posted on every tap, whichever page is showing.
     */
    private int index;//位置
    private SparseArray<View> views;
    private final List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean> beans;

    public ImagePagerAdapter(Context context, ViewPager viewPager, PagedArticleListBean.ObjectDataBean.ReturnObjectBean bean, final int index) {
        this.context = context;
        this.viewPager = viewPager;
        urls = new ArrayList<>();
        beans = bean.getTitleImgObject();
        // Images A, B, C give urls C, A, B, C, A with a count of 5; a single image A gives A, A,
        // A; a null or empty list leaves urls empty and the count at 0.
        if (bean.getTitleImgObject() != null && !bean.getTitleImgObject().isEmpty()) {
            urls.add(beans.get(beans.size() - 1).getPicurl());
            for (int i = 0; i < beans.size(); i++) {
                urls.add(beans.get(i).getPicurl());
            }
            urls.add(beans.get(0).getPicurl());
        }
        this.index = index;
        views = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found by position in views; its entry stays there until a later
        // instantiateItem at that position overwrites it.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // The page reuses the container's layout params and is made unfocusable, so touches go
        // only through the click listener below.
        imageView.setLayoutParams(container.getLayoutParams());
        imageView.setFocusable(false);
        imageView.setFocusableInTouchMode(false);
        imageView.setClickable(false);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same drawable is used while loading and on failure; RESULT caches the resized image
        // rather than the original download.
        Glide.with(context)
                .load(urls.get(position))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.ic_defult5)
                .placeholder(R.drawable.ic_defult5)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus.getDefault().post(Integer.valueOf(index));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Recorded so destroyItem can find the view for this position.
        views.put(position, imageView);
        return imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the existing ones.
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // With urls C, A, B, C, A (size 5), resting on page 0, the copy of C, jumps to 3, the real
        // C; resting on page 4, the copy of A, jumps to 1, the real A.
        int pos = viewPager.getCurrentItem();
        if (pos == 0) {
            int position = urls.size() - 2;
            viewPager.setCurrentItem(position, false);
        } else if (pos == urls.size() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }
}
