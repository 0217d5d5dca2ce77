/*
 * Opens SearchActivity when the home search button is tapped, building the intent from the home
 * fragment's context field.
 */
package com.garsarel.viewpager.fragment;

import android.content.Intent;
import android.view.View;

import com.garsarel.liveapp.SearchActivity;

class HomeSearchClickListener implements View.OnClickListener {
	final FragmentHome homeFragment;

	HomeSearchClickListener(FragmentHome homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		homeFragment.startActivity(new Intent(homeFragment.context, SearchActivity.class));
	}
}
