/*
 * Map of lives that loads geotagged lives, draws one marker per live with an icon for its
 * category, and shows an info panel for the marker the user selects. markers holds the drawn items
 * in order, and each marker's z-index is its index there, which MarkerClickListener uses to find
 * the live id. selectedMarker, selectedIndex and previousIcon, shared with MarkerClickListener and
 * MapClickListener, track the highlighted marker and its normal icon. The marker set is replaced
 * either by the full geo list (on first load or from the reset button) or by a tag search started
 * when the app's tag-chosen flag is set on resume or on becoming visible.
 */
package com.garsarel.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garsarel.api.LiveApiClient;
import com.garsarel.liveapp.R;
import com.garsarel.livekit.LiveKitClient;
import com.garsarel.model.GeoLiveItem;
import com.garsarel.model.LiveInfo;
import com.garsarel.model.UserProfile;
import com.garsarel.utils.PreferenceStore;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMapFragment extends BaseFragment {
    private View rootView;
    private MapView mapView;
    private BaiduMap baiduMap;
	private BitmapDescriptor liveIcon;
	BitmapDescriptor livePressIcon;
	private View liveOverlayView;
	private View livePressView;
	/**
	 * The icon the selected marker had before it was highlighted. It is put back when another
	 * marker or the map is tapped.
	 */
	BitmapDescriptor previousIcon;
	private View resetButton;
	private LatLng defaultCenter;
	List<GeoLiveItem> markers = new ArrayList<>();
	Marker selectedMarker;
	LiveInfo selectedLive;
	/**
	 * Stays -1 until a marker has been selected. After that it holds the z-index, which is the
	 * markers position, of the last selected marker.
	 */
	int selectedIndex = -1;
	RelativeLayout liveInfoLayout;
	private ImageView liveImage;
	private TextView categoryText;
	private ImageView viewCountIcon;
	private TextView viewCountText;
	private TextView timeText;
	private TextView topicText;
	private TextView countryText;
	BitmapDescriptor predictionPressIcon;
	private BitmapDescriptor predictionIcon;
	private View predictionPressView;
	private View predictionOverlayView;
	/**
	 * Set by the reset button so the next geo list reply keeps the current camera position instead
	 * of recentering.
	 */
	boolean refreshing = false;
	private String[] categoryTitles = { "直播", "预告", "历史" };
	BitmapDescriptor historyPressIcon;
	private BitmapDescriptor historyIcon;
	private View historyOverlayView;
	private View historyPressView;

	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
									 @Nullable Bundle savedInstanceState) {
		// Custom map styling is turned on before the layout containing the MapView is inflated,
		// and turned off again in onDestroy.
		MapView.setMapCustomEnable(true);
		rootView = inflater.inflate(R.layout.fragment_live_map, null, false);
    	initViews();
		initMap();
		loadMarkers();
		return rootView;
    }

	private void initViews() {
		resetButton = rootView.findViewById(R.id.reset);
		resetButton.setOnClickListener(new ResetClickListener(this));

		liveInfoLayout = (RelativeLayout) rootView.findViewById(R.id.map_live_info);
		liveInfoLayout.setOnClickListener(new LiveInfoClickListener(this));
		liveImage = (ImageView) rootView.findViewById(R.id.map_live_image);
		categoryText = (TextView) rootView.findViewById(R.id.map_live_category);
		viewCountIcon = (ImageView) rootView.findViewById(R.id.map_live_view_count_image);
		viewCountText = (TextView) rootView.findViewById(R.id.map_live_view_count);
		timeText = (TextView) rootView.findViewById(R.id.map_live_time);
		topicText = (TextView) rootView.findViewById(R.id.map_live_topic);
		countryText = (TextView) rootView.findViewById(R.id.map_live_country);
    }

	private void initMap() {
		// Starting center, replaced by the first result of each tag search.
		defaultCenter = new LatLng(38.000000, -97.000000);
		liveOverlayView = View.inflate(context, R.layout.layout_live_overlay_live, null);
		livePressView = View.inflate(context, R.layout.layout_live_overlay_live_press, null);
		predictionPressView = View.inflate(context, R.layout.layout_live_overlay_prediction_press, null);
		predictionOverlayView = View.inflate(context, R.layout.layout_live_overlay_prediction, null);
		historyPressView = View.inflate(context, R.layout.layout_live_overlay_history_press, null);
		historyOverlayView = View.inflate(context, R.layout.layout_live_overlay_history, null);
		// Each overlay layout is rendered to a bitmap once here, and the same six descriptors are
		// reused for every marker.
		liveIcon = BitmapDescriptorFactory.fromView(liveOverlayView);
		livePressIcon = BitmapDescriptorFactory.fromView(livePressView);
		predictionPressIcon = BitmapDescriptorFactory.fromView(predictionPressView);
		predictionIcon = BitmapDescriptorFactory.fromView(predictionOverlayView);
		historyPressIcon = BitmapDescriptorFactory.fromView(historyPressView);
		historyIcon = BitmapDescriptorFactory.fromView(historyOverlayView);

		mapView = (MapView) rootView.findViewById(R.id.mapview);
		baiduMap = mapView.getMap();

		MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(4.0f);
		baiduMap.setMapStatus(zoomUpdate);
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}

	final void loadMarkers() {
		// The reply goes to MarkerListCallback, which replaces markers and redraws them.
		api.postLiveGeo(new MarkerListCallback(), new ErrorToastCallback());
	}

	void loadLiveInfo(int liveId) {
		JSONObject params = new JSONObject();
		try {
			params.put("live_id", liveId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply lands in LiveInfoCallback, which stores it as selectedLive and fills the
		// panel.
		api.postLiveInfo(params, new LiveInfoCallback(), new ErrorToastCallback());
	}

	private void showLiveInfo() {
		imageLoader.displayImage(selectedLive.getCoverImage(), liveImage, displayOptions);
		// Category 1 shows the view count without a time, category 2 shows the start time without
		// a count, and any other category shows both.
		categoryText.setText(getCategoryTitle(selectedLive.getCategory()));
		if (selectedLive.getCategory() == 1) {
			timeText.setVisibility(View.GONE);
			viewCountIcon.setVisibility(View.VISIBLE);
			viewCountText.setVisibility(View.VISIBLE);
			viewCountText.setText(selectedLive.getViewCount() + "");
			categoryText.setBackground(getResources().getDrawable(R.drawable.map_live_tpye_live));
		} else if (selectedLive.getCategory() == 2) {
			viewCountIcon.setVisibility(View.GONE);
			viewCountText.setVisibility(View.GONE);
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(selectedLive.getStartTime());
			categoryText.setBackground(getResources().getDrawable(R.drawable.map_live_tpye_prediction));
		} else {
			viewCountIcon.setVisibility(View.VISIBLE);
			viewCountText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			viewCountText.setText(selectedLive.getViewCount() + "");
			timeText.setText(selectedLive.getStartTime());
			categoryText.setBackground(getResources().getDrawable(R.drawable.map_live_tpye_history));
		}
		topicText.setText(selectedLive.getTopic());
		// Country and city are joined with a middle dot.
		countryText.setText(selectedLive.getCountry() + " · " + selectedLive.getCity());
		liveInfoLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes a live type from 1 to 3; any other value throws.
	 */
	private String getCategoryTitle(int type) {
		// The index is type minus one, so type 3 reads categoryTitles[2].
		return categoryTitles[type - 1];
	}

	// Each marker's title carries its category and its z-index its position in markers.
	private void drawMarkers()
	{
		// Clearing removes all earlier overlays, so after the redraw every marker's z-index
		// matches the new markers list.
		baiduMap.clear();
		int count = markers.size();
		for (int i = 0; i < count; i++) {
			GeoLiveItem liveItem = markers.get(i);
			LatLng ll = new LatLng(liveItem.getLatitude(), liveItem.getLongitude());
			int category = liveItem.getCategory();
			MarkerOptions markerOption;
			// Categories 1 and 2 get their own icons. Every other value, including unexpected
			// ones, is drawn with the history icon.
			if (category == 1) {
				markerOption = new MarkerOptions().position(ll).icon(liveIcon).zIndex(i).title(category + "");
			} else if (category == 2) {
				markerOption = new MarkerOptions().position(ll).icon(predictionIcon).zIndex(i).title(category + "");
			} else {
				markerOption = new MarkerOptions().position(ll).icon(historyIcon).zIndex(i).title(category + "");
			}
			baiduMap.addOverlay(markerOption);
		}
	}

	private void moveToDefaultCenter()
	{
		MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLng(defaultCenter);
		// Only the center moves; the zoom stays as it is.
		baiduMap.setMapStatus(centerUpdate);
	}

    @Override
    public void onPause() {
        super.onPause();
        // The MapView's lifecycle follows the fragment's pause, resume and destroy.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
		Log.d("LiveMapFragment", "LiveMapFragment onResume");
		// Both onResume and loadData consume the tag-chosen flag. Clearing it first means the tag
		// search runs only once per flag.
		if (app.isTagChosen()) {
			app.setTagChosen(false);
			// The old info panel is hidden because the markers are about to be replaced.
			liveInfoLayout.setVisibility(View.GONE);
			loadLivesByTag(app.getChosenTag());
		}
        mapView.onResume();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        MapView.setMapCustomEnable(false);
    }

	@Override
	protected void loadData() {
		Log.d("LiveMapFragment", "LiveMapFragment lazyLoad");
		if (app.isTagChosen()) {
			app.setTagChosen(false);
			liveInfoLayout.setVisibility(View.GONE);
			loadLivesByTag(app.getChosenTag());
		}
	}

	private void loadLivesByTag(String tag) {
		// An empty tag sends nothing and shows no progress dialog.
		if (!tag.isEmpty()) {
			JSONObject params = new JSONObject();
			try {
				params.put("tag", tag);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dialog is hidden by MapLiveListHandler on success or by ErrorToastCallback on
			// failure.
			showProgress(getResources().getString(R.string.progress_loading));
			api.postLiveSearch(params, new MapLiveListHandler(), new ErrorToastCallback());
		}
	}

	/**
	 * Used for category 1. It registers a view, and on success ChatRoomEnterListener connects to IM
	 * and opens the chat room.
	 */
	final void enterLiveRoom() {
		JSONObject params = new JSONObject();
		try {
			params.put("live_id", selectedLive.getLiveId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		api.postLiveView(params, new ChatRoomEnterListener(), new ErrorToastCallback());
	}

	private void connectChatRoom() {
		// Connects with the stored IM token and sets the IM user info right away.
		// LiveMapConnectCallback opens the chat room once the connection succeeds.
		PreferenceStore preferences = app.getPreferences();
		UserProfile user = app.getCurrentUser();
		connectWithToken(preferences.getImUserToken());
		app.setImUserInfo(new UserInfo(preferences.getImUserId() + "", user.getName(),
				Uri.parse(user.getAvatar())));
	}

	private void connectWithToken(String imToken) {
		LiveKitClient.getInstance().connect(imToken, new LiveMapConnectCallback(this));
	}

	private class MarkerListCallback implements LiveApiClient.GeoCallback {

		@Override
		public void onSuccess(List<GeoLiveItem> geoLiveItems) {
			// The geo list replaces all markers. The camera returns to defaultCenter only when
			// this is not a reset refresh, and refreshing is cleared for the next load.
			markers.clear();
			markers.addAll(geoLiveItems);
			drawMarkers();
			if (refreshing) {
				refreshing = false;
			} else {
				moveToDefaultCenter();
			}
			// Hides the dialog shown by the reset button. On a first load no dialog is showing and
			// this does nothing.
			hideProgress();
		}
	}

	private class LiveInfoCallback implements LiveApiClient.LiveInfoCallback {

		@Override
		public void onSuccess(LiveInfo liveInfo) {
			selectedLive = liveInfo;
			showLiveInfo();
		}
	}

	private class ChatRoomEnterListener implements  LiveApiClient.ViewCallback {

		@Override
		public void onSuccess() {
			connectChatRoom();
		}
	}

	private class MapLiveListHandler implements LiveApiClient.SearchCallback {

		@Override
		public void onSuccess(List<LiveInfo> liveInfoList) {
			hideProgress();
			// An empty search result keeps the markers already drawn.
			if (liveInfoList.size() == 0) {
				return;
			}
			markers.clear();
			for (LiveInfo liveInfo : liveInfoList) {
				// Search results are converted to GeoLiveItem so that drawMarkers and the marker
				// click lookup treat them like geo list items.
				GeoLiveItem item = new GeoLiveItem();
				item.setLiveId(liveInfo.getLiveId());
				item.setCategory(liveInfo.getCategory());
				item.setLat(liveInfo.getLatitude());
				item.setLon(liveInfo.getLongitude());
				markers.add(item);
			}
			drawMarkers();
			// The map recenters on the first result, and that point stays the center for later
			// full reloads.
			defaultCenter = new LatLng(liveInfoList.get(0).getLatitude(), liveInfoList.get(0).getLongitude());
			moveToDefaultCenter();
		}
	}

}
