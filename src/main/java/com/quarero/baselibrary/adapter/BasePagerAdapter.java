/*
 * A ViewPager adapter base that builds each page through the subclass's getView and keeps the
 * built views in a SparseArray by position. instantiateItem hands getView the view last cached for
 * that position, or null. It stores the result and adds it to the pager. destroyItem only detaches
 * the view, so the cached view comes back the next time.
 */
package com.quarero.baselibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.baselibrary.utils.ArrayUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 创建base适配器解决适配适配器创建的复杂性
 */
public abstract class BasePagerAdapter<T, V extends View> extends PagerAdapterWrapper {

    protected Context mContext;
    private List<T> mPagerData;
    private SparseArray<V> mCacheViews;

    public BasePagerAdapter(Context context) {
        // Only the application context is kept, and the inflater given to getView is built from
        // it.
        mContext = context.getApplicationContext();
        mCacheViews = new SparseArray<V>();
    }

    protected Context getContext() {
        return mContext;
    }

    public abstract V getView(LayoutInflater layoutInflater, int position, T pagerData,
                              V convertView);

    public void setPagerData(List<T> mPagerData) {
        this.mPagerData = mPagerData;
        notifyDataSetChanged();
    }

    public void setPagerData(T... mPagerData) {
        // A null array becomes a null list rather than an empty one.
        setPagerData(mPagerData != null ? Arrays.asList(mPagerData) : null);
    }

    @Override
    public int getCount() {
        return ArrayUtils.isEmpty(mPagerData) ? 0 : mPagerData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V convertView = mCacheViews.get(position);
        convertView = getView(LayoutInflater.from(mContext), position, mPagerData.get(position), convertView);
        // 缓存页面视图，供destroyItem移除和再次创建时复用
        mCacheViews.put(position, convertView);
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mCacheViews, and setPagerData does not clear cached views, so a
        // position keeps its old view across data changes.
        V convertView = mCacheViews.get(position);
        container.removeView(convertView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches page to key.
        return view == object;
    }

    /**
     * 设置适配器资源销毁
     */
    public void release() {
        try {
            mPagerData.clear();
            mPagerData = null;
        } catch (Exception e) {
        }
        try {
            mCacheViews.clear();
            mCacheViews = null;
        } catch (Exception e) {
        }
    }
}
