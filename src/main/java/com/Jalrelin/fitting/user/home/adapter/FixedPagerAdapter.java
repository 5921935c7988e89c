package com.Jalrelin.fitting.user.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 key 跟踪各位置 Fragment 的 FragmentStatePagerAdapter。
 * 其中 <T> 为用于唯一确定 Fragment 的 key。
 */
public abstract class FixedPagerAdapter<T> extends FragmentStatePagerAdapter {

    /**
     * Slot i holds the FragmentItem currently instantiated at position i, or null once it is
     * destroyed.
     */
    private List<FragmentItem> holders = new ArrayList<>();

    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pads with nulls so that set(position) works for any position. For example, size 2 and
        // position 4 adds three nulls.
        while (holders.size() <= position) {
            holders.add(null);
        }
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // Returns a wrapper, not the fragment itself. Every override that receives object must
        // unwrap .fragment before calling super.
        FragmentItem item = new FragmentItem(f, getKeyAt(position));
        holders.set(position, item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the slot makes getItemPosition stop finding this item.
        holders.set(position, null);
        super.destroyItem(container, position, ((FragmentItem) object).fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        FragmentItem item = (FragmentItem) object;
        // contains uses identity, since FragmentItem does not override equals. Unknown items
        // return -1, which is POSITION_UNCHANGED.
        if (!holders.contains(item)) {
            return -1;
        } else {
            T key = item.key;
            // If the key at the item's slot still matches, the item stays put. Otherwise its new
            // position is looked up, and POSITION_NONE (-2) makes the pager destroy it.
            if (isSameItem(key, getKeyAt(holders.indexOf(item)))) {
                return -1;
            } else {
                int newPos = getPositionOf(key);
                return newPos >= 0 ? newPos : POSITION_NONE;
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, ((FragmentItem) object).fragment);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, ((FragmentItem) object).fragment);
    }

    /**
     * 返回该位置上的 key（用于判断同一位置上是否仍是相同的 Item）。
     * @param pos 位置。
     * @return 当前位置的 key。
     */
    public abstract T getKeyAt(int pos);

    /**
     * 获取 key 所标识的 Item 的新位置。
     * @param key 要查找的 key。
     * @return 现在 key 所对应的 Item 的位置；若不存在，返回负数。
     */
    public abstract int getPositionOf(T key);

    /**
     * 判断两个 key 是否指代同一个 Item。
     * @param key1 第一个 key
     * @param key2 第二个 key
     * @return 两个 key 是否指代同一个 Item
     */
    public abstract boolean isSameItem(T key1, T key2);

    /**
     * Pairs a fragment with the key its position had when it was instantiated.
     */
    public class FragmentItem {
        public Fragment fragment;
        public T key;

        public FragmentItem(Fragment fragment, T key) {
            this.fragment = fragment;
            this.key = key;
        }
    }
}
