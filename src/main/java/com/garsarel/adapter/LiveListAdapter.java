/*
 * Binds LiveInfo entries to live list rows: cover, topic, type label, viewer count or time,
 * location, user avatar, name and school. Images load through the shared ImageLoader, using
 * display options from MyApplication. Section headers are decided from state carried between
 * getView calls (lastType, lastPosition, currentHeader), so whether a row shows a header depends
 * on the order rows are bound, not only on its data. Row clicks go through LiveItemClickListener
 * to the OnItemClickListener passed in.
 */
package com.garsarel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garsarel.api.LiveApiClient;
import com.garsarel.model.LiveInfo;
import com.garsarel.liveapp.MyApplication;
import com.garsarel.liveapp.R;
import com.garsarel.view.CircleImageView;

import java.util.List;

/**
 * Adapter for the live list; shows a section header where the live type changes.
 */

public class LiveListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	OnItemClickListener clickListener;
	private List<LiveInfo> data;
	private DisplayImageOptions coverOptions;
	private DisplayImageOptions avatarOptions;

	/**
	 * Indexed by type - 1, so types 1 to 3 map to these labels and any other type throws
	 * ArrayIndexOutOfBoundsException in getHeaderText.
	 */
	private String[] tabNames = { "直播", "预告", "历史" };
	/**
	 * Empty only until the first bind; each later bind stores a non-empty label, so the initial
	 * branch runs once per adapter.
	 */
	private String currentHeader = "";
	private String header = "";
	private int lastType = 0;
	private int currentType = 0;
	/**
	 * Position of the previous bind, used to tell downward moves from upward ones.
	 */
	private int lastPosition = 0;

	public class ViewHolder {
		private ImageView cover;
		private TextView type;
		private TextView topic;
		private TextView viewCount;
		private ImageView viewCountIcon;
		private TextView country;
		private CircleImageView userAvatar;
		private TextView userName;
		private TextView schoolName;
		private RelativeLayout header;
		private TextView headerText;
	}
	
	public interface OnItemClickListener {
		public void onItemClick(int position);
	}
	
	public interface OnHeaderChangedListener {
		public void onHeaderChanged(String header);
	}
	
	private LiveApiClient apiClient;
	private OnHeaderChangedListener headerListener;
	
	
	public LiveListAdapter (Context context, List<LiveInfo> data, LiveApiClient apiClient, OnItemClickListener clickListener, OnHeaderChangedListener headerListener) {
		
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.data = data;
		this.apiClient = apiClient;
		this.clickListener = clickListener;
		this.headerListener = headerListener;
		this.coverOptions = MyApplication.getInstance().getDisplayOptions();
		this.avatarOptions = MyApplication.getInstance().getIconOptions();
	}
	
	
	
	public int getCount() {
		// data must not be null, since size is called on it directly.
		return this.data.size();
	}

	
	public Object getItem(int position) {
		return this.data.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			
			LinearLayout convertLayout = (LinearLayout) inflater.inflate(
					R.layout.listview_item, null);
			
			holder = new ViewHolder();
			holder.cover = (ImageView) convertLayout.findViewById(R.id.live_image);
			holder.type = (TextView) convertLayout.findViewById(R.id.live_type);
			holder.topic = (TextView) convertLayout.findViewById(R.id.live_info_topic);
			holder.viewCount = (TextView) convertLayout.findViewById(R.id.live_view_count_number);
			holder.viewCountIcon = (ImageView) convertLayout.findViewById(R.id.live_view_count_image);
			holder.country = (TextView) convertLayout.findViewById(R.id.live_info_country);
			holder.userAvatar = (CircleImageView) convertLayout.findViewById(R.id.live_user_image);
			holder.userName = (TextView) convertLayout.findViewById(R.id.live_user_name);
			holder.schoolName = (TextView) convertLayout.findViewById(R.id.live_user_school_name);
			holder.header = (RelativeLayout) convertLayout.findViewById(R.id.live_header);
			holder.headerText = (TextView) convertLayout.findViewById(R.id.live_header_text);
			convertLayout.setTag(holder);
			
			convertView = convertLayout;
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}
		
		LiveInfo info = this.data.get(position);
		// Hidden by default so a recycled row never keeps the header from its previous item.
		holder.header.setVisibility(View.GONE);
		if (this.currentHeader.isEmpty()) {
			// initial data
			Log.d("show header", "show header  isEmpty");
			// The first bound row only records its type and gets no header.
			this.currentHeader = this.getHeaderText(info.getType());
			this.header = this.currentHeader;
			this.lastType = info.getType();
			this.currentType = this.lastType;
		} else {
			this.currentType = info.getType();
			this.header = this.getHeaderText(info.getType());
			// Example: with types [1,1,2] bound in order 0, 1, 2, row 2 arrives with lastType 1
			// and lastPosition 1, so 2 > 1 and 2 - 1 == 1 show the type-2 header. A jump of more
			// than one row shows none.
			if (this.currentType > this.lastType) {
				if (position - this.lastPosition == 1) {
					holder.headerText.setText(this.header);
					holder.header.setVisibility(View.VISIBLE);
					Log.d("show header", "show header   show 111111111");
				}
			} else if (this.currentType < this.lastType) {
				
				// A lower type means scrolling up across a boundary, so no header is shown, unless
				// the row is its type's only one and so still heads it.
				holder.header.setVisibility(View.GONE);
				// getItemAt returns null for row 0, so row 0 never gets a header here.
				LiveInfo previousItem = this.getItemAt(position - 1);
				if (previousItem != null && previousItem.getType() < this.currentType) {
					holder.headerText.setText(this.header);
					holder.header.setVisibility(View.VISIBLE);
				}
			} else if (this.currentType == this.lastType) {
				// current scroll direction
				if (position < this.lastPosition) {
					// Moving up within one type, a row shows the header only if the row above has
					// a lower type, making it its section's first row. Example: with types
					// [1,1,2,2], binding row 2 after row 3 finds row 1 of type 1 and shows the
					// header.
					LiveInfo previousItem = this.getItemAt(position - 1);
					if (previousItem != null) {
						if (previousItem.getType() < this.currentType) {
							holder.headerText.setText(this.header);
							holder.header.setVisibility(View.VISIBLE);
						}
					}

				} else {
					// Moving down within one type never shows a header.
					holder.header.setVisibility(View.GONE);
				}
			}
			// Saved so the next bind compares against this row's type and label.
			this.lastType = this.currentType;
			this.currentHeader = this.header;
		}
		
		
		this.imageLoader.displayImage(info.getCoverImage(), holder.cover, this.coverOptions);
		holder.topic.setText(info.getTopic());
		holder.type.setText(this.getHeaderText(info.getType()));
		// Type 1 rows show the viewer count with its icon; every other type shows the live time
		// instead.
		if (info.getType() == 1) {
			// 直播
			holder.viewCountIcon.setVisibility(View.VISIBLE);
			// Appending "" makes a String, so setText does not treat the count as a resource id.
			holder.viewCount.setText(info.getViewCount()+"");
		} else {
			// 预告、历史
			holder.viewCountIcon.setVisibility(View.GONE);
			holder.viewCount.setText(info.getLiveTime());
		}
		
		holder.country.setText(info.getCountry() + " · " + info.getRegion());
		
		this.imageLoader.displayImage(info.getUserAvatar(), holder.userAvatar, this.avatarOptions);
		holder.userName.setText(info.getUserName());
		// School and major are joined with no separator.
		holder.schoolName.setText(info.getSchoolName() + info.getMajor());
		
		// Each bind makes a new listener so the click reports the position now shown in this row.
		convertView.setOnClickListener(new LiveItemClickListener(this, position));
		
		// Must run last so the next bind compares against this row.
		this.lastPosition = position;
		
		return convertView;
	}
	
	/**
	 * Only the lower bound is checked: a negative position gives null, but a position past the end
	 * still throws.
	 */
	private LiveInfo getItemAt(int position) {
		if (position >= 0) {
			return this.data.get(position);
		} else {
			return null;
		}
	}
	
	private String getHeaderText(int type) {
		return this.tabNames[type - 1];
	}
	

}
