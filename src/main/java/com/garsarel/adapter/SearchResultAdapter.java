/*
 * Shows search results as one-line rows with each LiveInfo's topic, reusing recycled rows through
 * ViewHolder. setItems swaps the list and calls notifyDataSetChanged so the attached view asks
 * getCount and getView again. The list must never be null, because getCount calls size on it.
 */
package com.garsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsarel.model.LiveInfo;
import com.garsarel.liveapp.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<LiveInfo> items;

	public static class ViewHolder {
		public TextView nameView;
	}

	public SearchResultAdapter(Context context, List<LiveInfo> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		// Returns the LiveInfo itself, so a click handler can read the tapped result.
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without attaching the
			// view, which the list view does itself.
			convertView = this.inflater.inflate(R.layout.layout_search_adapter_item, parent, false);

			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LiveInfo value = this.items.get(position);
		holder.nameView.setText(value.getTopic());
		return convertView;
	}

	public void setItems(List<LiveInfo> items) {

		this.items = items;
		this.notifyDataSetChanged();
	}

}
