/*
 * Fills a TabLayout from a list of titles and links it to a ViewPager in both directions through
 * the support library's listeners.
 */
package com.quarero.baselibrary.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.List;

/**
 * 带下划线指示器的标签栏，标签文字由setTabs给出，与ViewPager双向联动
 */
public class IndicatorTabLayout extends TabLayout {

    public IndicatorTabLayout(Context context) {
        super(context);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabs(List<String> tabs) {
        // Existing tabs are removed first, so each call replaces the titles.
        removeAllTabs();
        for (String tab : tabs) {
            addTab(newTab().setText(tab));
        }
    }

    /**
     * 滑动页面时选中对应标签，点击标签时切换到对应页面
     */
    public void bindViewPager(ViewPager viewPager) {
        // Tab i is tied to page i, so the titles must follow the page order. Each call adds
        // another pair of listeners.
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
    }
}
