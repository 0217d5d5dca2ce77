package com.garsarel.listview;

import android.view.View;

/**
 * A tap on the load-more footer loads the next page, as pulling up past it does.
 */
class FooterClickListener implements View.OnClickListener {
	final XListView listView;

	FooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
