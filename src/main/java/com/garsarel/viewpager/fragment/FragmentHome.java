package com.garsarel.viewpager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsarel.fragment.BaseFragment;
import com.garsarel.liveapp.R;
import com.garsarel.view.UnSlipViewPager;

/**
 * The home tab: the live list and the live map in a pager the user switches with the tabs. The
 * pager does not slide, so map gestures stay on the map. The title shows the category of the list's
 * first visible row.
 */
public class FragmentHome extends BaseFragment {
	TextView titleView;
	UnSlipViewPager pager;
	private RadioGroup tabs;

	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
									 @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, null, false);
		titleView = (TextView) rootView.findViewById(R.id.home_title);
		rootView.findViewById(R.id.home_search).setOnClickListener(new HomeSearchClickListener(this));
		pager = (UnSlipViewPager) rootView.findViewById(R.id.pager);
		pager.setIsCanSlip(false);
		pager.setAdapter(new HomePagerAdapter(getFragmentManager(), new HomeCategoryListener(this)));
		tabs = (RadioGroup) rootView.findViewById(R.id.tabs);
		tabs.setOnCheckedChangeListener(new HomeTabCheckedListener(this));
		return rootView;
	}

	/**
	 * A tag chosen in SearchActivity is shown on the map, so the map page comes to the front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (app.isTagChosen()) {
			tabs.check(tabs.getChildAt(1).getId());
		}
	}

	@Override
	protected void loadData() {
	}
}
