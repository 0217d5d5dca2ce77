package com.garsarel.viewpager.fragment;

import android.widget.RadioGroup;

/**
 * The first tab shows the list page, the second the map page.
 */
class HomeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final FragmentHome homeFragment;

	HomeTabCheckedListener(FragmentHome homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		homeFragment.pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
	}
}
