/*
 * Passes each category the live list reports straight into the home fragment's title view, which
 * must already be created.
 */
package com.garsarel.viewpager.fragment;

import com.garsarel.fragment.LiveListFragment;

class HomeCategoryListener implements LiveListFragment.CategoryListener {
	final FragmentHome homeFragment;

	HomeCategoryListener(FragmentHome homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onCategoryChanged(String category) {
		homeFragment.titleView.setText(category);
	}
}
