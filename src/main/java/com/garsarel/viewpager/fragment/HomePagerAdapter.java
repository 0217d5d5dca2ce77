/*
 * Builds the home pager's pages when asked. Position 0 gets a list fragment given the category
 * listener, and any other position a map fragment. The count is fixed at two.
 */
package com.garsarel.viewpager.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garsarel.fragment.LiveListFragment;
import com.garsarel.fragment.LiveMapFragment;

/**
 * The home pager's two pages: the live list, then the live map.
 */
class HomePagerAdapter extends FragmentPagerAdapter {
	private final LiveListFragment.CategoryListener categoryListener;

	HomePagerAdapter(FragmentManager fragmentManager, LiveListFragment.CategoryListener categoryListener) {
		super(fragmentManager);
		this.categoryListener = categoryListener;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			// Only the list page gets the listener, through its constructor, so only it can change
			// the home title.
			return new LiveListFragment(categoryListener);
		}
		return new LiveMapFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
