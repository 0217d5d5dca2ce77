/*
 * Paged list of lives with pull-to-refresh and load-more. Requests go out through loadLiveList
 * with the current page, and ListPageHandler either replaces or extends liveList and moves
 * currentPage and hasMore forward. Tapping a row depends on its category: category 1 registers a
 * view, connects to IM and opens the chat room through LiveListConnectCallback, while other
 * categories fetch full live info and open LiveDetailActivity. The adapter reports section titles,
 * which become list headers, and LiveListScrollListener reads liveList, categoryListener and
 * getCategoryTitle to report the category at the top of the screen.
 */
package com.garsarel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarel.adapter.LiveListAdapter;
import com.garsarel.api.LiveApiClient;
import com.garsarel.listview.XListView;
import com.garsarel.liveapp.LiveDetailActivity;
import com.garsarel.liveapp.R;
import com.garsarel.livekit.LiveKitClient;
import com.garsarel.model.LiveInfo;
import com.garsarel.model.LiveList;
import com.garsarel.model.UserProfile;
import com.garsarel.utils.PreferenceStore;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListFragment extends BaseFragment implements XListView.RefreshListener {
	private View rootView;
    private XListView listView;

	private LayoutInflater layoutInflater;
	private LiveListAdapter adapter = null;
	/**
	 * Set by a row tap and read later by the view-registration and IM connect callbacks.
	 */
	LiveInfo selectedLive;
	List<LiveInfo> liveList = new ArrayList<>();

	/**
	 * requestMode tells ListPageHandler whether the reply replaces the list or is appended to it.
	 * Each handler keeps the mode and page of its own request.
	 */
	private int refreshMode = 0;
	private int loadMoreMode = 1;
	private int requestMode = loadMoreMode;
	/**
	 * A reply with fewer rows than this marks the end of the list.
	 */
	private static int pageSize = 20;

	/**
	 * Next page to request. It starts at 1 and moves forward only when a reply brings a full page.
	 */
	private int currentPage = 1;
	private boolean hasMore = true;
	private String[] categoryTitles = { "直播", "预告", "历史" };

	CategoryListener categoryListener;
	
	/** Used when the system restores the fragment; the title then no longer follows the list. */
	public LiveListFragment() {
	}

    public LiveListFragment(CategoryListener categoryListener) {
    	this.categoryListener = categoryListener;
    }

    String getCategoryTitle(int type) {
    	// type is a category from 1 to 3, so type 2 reads categoryTitles[1]. A value of 0 or 4
    	// goes out of the array's bounds and throws.
    	return categoryTitles[type - 1];
    }

	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
									 @Nullable Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.fragment_live_list, null, false);
    	layoutInflater = LayoutInflater.from(context);
    	initListView();
    	loadData();
        return rootView;
    }

    private void initListView() {
    	listView = (XListView) rootView.findViewById(R.id.myListView);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);
        adapter = new LiveListAdapter(context, liveList, api, new ItemClickListener(),
				new HeaderTitleCallback());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LiveListScrollListener(this));
        // The first request is a refresh of page 1, so its reply replaces the list.
        requestMode = refreshMode;
        currentPage = 1;
        loadLiveList();
    }

	private void addHeader(String title) {
    	RelativeLayout container = (RelativeLayout) layoutInflater.inflate(R.layout.live_list_header, null);
		((TextView) container.findViewById(R.id.live_header_text)).setText(title);
    	// Each title the adapter reports adds another header view above the rows.
    	listView.addHeaderView(container);
    }

    /**
     * ListPageHandler keeps requestMode and currentPage as they are when the request is sent.
     */
    public void loadLiveList() {
    	JSONObject params = new JSONObject();
		try {
			// The request names the page to fetch and the page size, so page 3 with page_size 20
			// asks for rows 41 to 60.
			params.put("page", currentPage);
			params.put("page_size", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		api.postLiveListNew(params, new ListPageHandler(), new ErrorToastCallback());
    }

    private void showNoMoreToast() {
    	showToast("所有直播已经加载完毕");
    }

	private void openLiveDetail() {
		JSONObject params = new JSONObject();
		try {
			params.put("live_id", selectedLive.getLiveId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		api.postLiveInfo(params, new LiveDetailOpener(), new ErrorToastCallback());
	}

	private void enterLiveRoom() {
		JSONObject params = new JSONObject();
		try {
			params.put("live_id", selectedLive.getLiveId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		api.postLiveView(params, new ChatRoomEnterListener(), new ErrorToastCallback());
	}

	private void connectChatRoom() {
		// The IM connection uses the token stored in preferences. The IM user info (stored IM user
		// id, profile name, avatar URI) is set right after connect is called, without waiting for
		// its callback.
		PreferenceStore preferences = app.getPreferences();
		UserProfile user = app.getCurrentUser();
		connectWithToken(preferences.getImUserToken());
		app.setImUserInfo(new UserInfo(preferences.getImUserId() + "", user.getName(),
				Uri.parse(user.getAvatar())));
	}
    
	private void connectWithToken(String imToken) {
		LiveKitClient.getInstance().connect(imToken, new LiveListConnectCallback(this));
	}
	
	@Override
    protected void loadData() {}

    @Override
	public void onResume() {
		super.onResume();
	}

	private void finishLoading() {
        Log.d("XListView", "XListView onLoad");
        // Both indicators are stopped because a reply may finish either a refresh or a load-more.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
    	requestMode = refreshMode;
    	// A refresh always restarts at page 1, whatever page has been reached.
    	currentPage = 1;
    	loadLiveList();
    }

    @Override
    public void onLoadMore() {
        // When there are no more pages, no request is sent. Either way the footer stops at once,
        // and the reply handler stops it again when the reply arrives.
        if (hasMore) {
        	requestMode = loadMoreMode;
        	loadLiveList();
        }
        finishLoading();
    }

	private class LiveDetailOpener implements LiveApiClient.LiveInfoCallback {

		@Override
		public void onSuccess(LiveInfo liveInfo) {
			Intent detailIntent = new Intent(context, LiveDetailActivity.class);
			detailIntent.putExtra("liveInfo", liveInfo);
			startActivity(detailIntent);
		}
	}

	private class ChatRoomEnterListener implements  LiveApiClient.ViewCallback {

		@Override
		public void onSuccess() {
			connectChatRoom();
		}
	}
	
	private class ListPageHandler implements LiveApiClient.ListCallback {
		private final int mode = requestMode;
		private final int page = currentPage;
		
		@Override
		public void onSuccess(LiveList liveList) {
			// Applied in its own request's mode; a load-more reply for a page that a refresh has
			// reset since is dropped.
			if (mode == refreshMode) {
    			LiveListFragment.this.liveList.clear();
    			LiveListFragment.this.liveList.addAll(liveList.getLives());
    			adapter.notifyDataSetChanged();
    			// A refresh returning 20 rows sets currentPage to 2 and keeps load-more on. A
    			// refresh returning 12 rows turns load-more off and shows the end-of-list toast.
    			if (liveList.getLives().size() >= pageSize) {
    				currentPage++;
    				hasMore = true;
    				listView.setPullLoadEnable(true);
    			} else {
    				hasMore = false;
    				listView.setPullLoadEnable(false);
    				showNoMoreToast();
    			}
    		} else if (page == currentPage) {
    			// An empty page appends nothing and only ends paging. A full page appends and
    			// advances currentPage. A short page appends and ends paging.
    			if (liveList.getLives().size() == 0) {
    				hasMore = false;
    				listView.setPullLoadEnable(false);
    				showNoMoreToast();
    			} else if (liveList.getLives().size() >= pageSize) {
    				LiveListFragment.this.liveList.addAll(liveList.getLives());
    				adapter.notifyDataSetChanged();
    				currentPage++;
    				hasMore = true;
    				listView.setPullLoadEnable(true);
    			} else {
    				LiveListFragment.this.liveList.addAll(liveList.getLives());
    				adapter.notifyDataSetChanged();
    				hasMore = false;
    				listView.setPullLoadEnable(false);
    				showNoMoreToast();
    			}
    		}
			// This runs for dropped replies too, so the indicators stop in every case.
			finishLoading();
		}
	}
	
	private class ItemClickListener implements LiveListAdapter.OnItemClickListener {
		
		@Override
		public void onItemClick(int position) {
			// getItem's result is cast to LiveInfo and kept as selectedLive for the follow-up
			// requests.
			selectedLive = (LiveInfo) adapter.getItem(position);
			if (selectedLive.getCategory() == 1) {
				enterLiveRoom();
			} else {
				openLiveDetail();
			}
		}
	}

	private class HeaderTitleCallback implements LiveListAdapter.OnHeaderChangedListener {

		@Override
		public void onHeaderChanged(String title) {
			addHeader(title);
		}
	}

	/**
	 * Receives the category title of the first visible row while the list scrolls.
	 */
	public interface CategoryListener {
		public void onCategoryChanged(String category);
	}
}
