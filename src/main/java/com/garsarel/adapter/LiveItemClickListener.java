/*
 * Forwards a row click to the adapter's OnItemClickListener with the position fixed when the row
 * was bound; nothing happens if no listener is set.
 */
package com.garsarel.adapter;

import android.view.View;

class LiveItemClickListener implements View.OnClickListener {

	final LiveListAdapter adapter;
	private final int position;
	
	LiveItemClickListener (LiveListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		if (adapter.clickListener != null) {
			adapter.clickListener.onItemClick(this.position);
		}
	}

}
