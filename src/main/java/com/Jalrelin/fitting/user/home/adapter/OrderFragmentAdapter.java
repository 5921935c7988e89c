/*
 * Provides the two pages of the order screen: page 0 is an OrderFragment with order type 0 and
 * page 1 one with type 1. getItem makes each fragment on first request and keeps it by position in
 * a SparseArray, so later requests get the same instance.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.Jalrelin.fitting.user.home.fragment.OrderFragment;
import com.quarero.baselibrary.adapter.FragmentPagerAdapterWrapper;

/** 
 * @描述 订单页面适配器
 */
public class OrderFragmentAdapter extends FragmentPagerAdapterWrapper {
	
	private SparseArray<OrderFragment> fragments = new SparseArray<>();
	
	public OrderFragmentAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		OrderFragment fragment = fragments.get(position);
		if (fragment == null) {
			fragment = new OrderFragment();
			fragment.setOrderType(position == 0 ? 0 : 1);
			fragments.put(position, fragment);
		}
		return fragment;
	}
	
	@Override
	public int getCount() {
		return 2;
	}
}
