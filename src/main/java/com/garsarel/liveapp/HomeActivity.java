/*
 * Main screen with three fragment tabs and a live button sized to a third of the screen width. On
 * creation it registers a receiver for three SDK status broadcasts, builds the tabs and requests
 * the user's account info, whose reply fills the application's cached user. Starting a live needs
 * that cached user: VIP users get a live-start request that leads to a LiveKit connection, while
 * others see a contact dialog. The receiver is unregistered in onDestroy.
 */
package com.garsarel.liveapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.garsarel.api.LiveApiClient;
import com.garsarel.livekit.LiveKitClient;
import com.garsarel.model.LiveInfo;
import com.garsarel.model.UserProfile;
import com.garsarel.utils.PreferenceStore;
import com.garsarel.view.CustomDialog;
import com.garsarel.viewpager.TabFragmentHost;
import com.garsarel.viewpager.fragment.FragmentHome;
import com.garsarel.viewpager.fragment.FragmentMessage;
import com.garsarel.viewpager.fragment.FragmentMy;

import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
	@SuppressWarnings("unused")
	private String className = HomeActivity.class.getName();
	private UserProfile userInfo;
	public TabFragmentHost tabHost;

	/**
	 * The tag, layout and fragment arrays are parallel, with index i of each describing tab i, so
	 * all three must keep the same length.
	 */
	private String[] tabTags = { "tab1", "tab2", "tab3" };

	private Integer[] tabLayouts = { R.layout.tab_main_home, R.layout.tab_main_message, R.layout.tab_main_my };

	private Class<?>[] tabFragments = { FragmentHome.class, FragmentMessage.class, FragmentMy.class };
	private ImageView liveButton;

	/**
	 * Set from a successful live-start reply.
	 */
	LiveInfo startedLive;

	private SDKReceiver sdkReceiver;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check ok");
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		sdkReceiver = new SDKReceiver();
		// Registered here and unregistered in onDestroy; the two have to stay paired, since
		// unregistering a receiver that was never registered throws.
		registerReceiver(sdkReceiver, iFilter);
		initViews();
		initTabs();
		initLive();
		initListeners();
		fetchUserInfo();
	}

	private void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		liveButton = (ImageView) findViewById(R.id.home_live);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveButton.getLayoutParams();

		// Example: a 1080-pixel-wide screen gives a 360-pixel button.
		layoutParams.width = dm.widthPixels / 3;
		liveButton.setLayoutParams(layoutParams);
		liveButton.setOnClickListener(new HomeClickListener(this));
		tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
		// setup has to run before addTabs adds any tab.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
	}

	private void initTabs() {
		addTabs();
	}

	private void initLive() {

	}

	private void initListeners() {

	}

	private void addTabs() {
		// One empty Bundle is passed as the arguments of every tab fragment.
		Bundle bundle = new Bundle();

		for (int i = 0; i < tabTags.length; i++) {
			View tabIndicator = createTabView(i);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator(tabIndicator);

			tabHost.addTab(tabSpec, tabFragments[i], bundle);
		}

		tabHost.getTabWidget().setDividerDrawable(R.color.white);
	}

	private View createTabView(int index) {

		return getLayoutInflater().inflate(tabLayouts[index], null);
	}

	/**
	 * Looks up the stored IM user id. The result is only cached, so startLive does nothing
	 * until it arrives. The progress dialog closes in either callback.
	 */
	private void fetchUserInfo() {
		PreferenceStore preferenceStore = MyApplication.getInstance().getPreferences();
		JSONObject req = new JSONObject();
		try {
			req.put("userid", preferenceStore.getImUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showProgress(getResources().getString(R.string.progress_waiting));
		apiClient.postAccountInfo(req, new UserDetailCallback(), new ErrorToastCallback());
	}

	final void startLive() {
		// Reads the cached user on each tap; if the info request has not returned yet this is null
		// and the tap does nothing.
		userInfo = app.getCurrentUser();
		if (userInfo != null) {
			// Only a VIP value of 1 may start a live.
			if (userInfo.getVip() == 1) {
				apiClient.postLiveStart(new LiveStartCallback(), new ErrorToastCallback());
			} else {
				showContactDialog();
			}
		}
	}

	/**
	 * Connects LiveKit with the stored IM token and registers the IM user info, using the userInfo
	 * read in startLive.
	 */
	private class LiveStartCallback implements LiveApiClient.StartCallback {

		@Override
		public void onSuccess(LiveInfo liveInfo) {
			startedLive = liveInfo;
			PreferenceStore preferenceStore = MyApplication.getInstance().getPreferences();
			connectLive(preferenceStore.getImUserToken());

			app.setImUserInfo(new UserInfo("" + preferenceStore.getImUserId(), userInfo.getName(), Uri.parse(userInfo.getAvatar())));
		}

	}

	private class UserDetailCallback implements LiveApiClient.InfoCallback {
		@Override
		public void onSuccess(UserProfile user) {
			// Caches the user for startLive and the edit screen, then closes the dialog opened by
			// fetchUserInfo.
			app.setUser(user);
			hideProgress();

		}
	}

	private void connectLive(String token) {
		// Success and failure of the connection are handled by HomeConnectCallback.
		LiveKitClient.getInstance().connect(token, new HomeConnectCallback(this));
	}

	private void showContactDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(HomeActivity.this);
		builder.setMessage(R.string.home_contact_us_content);
		builder.setTitle(R.string.home_contact_us_title);
		builder.setConfirmButton(R.string.dialog_confirm, new HomeDialogDismissListener(this));
		CustomDialog dialog = builder.create();
		// Back or an outside tap also closes the dialog, not only the confirm button.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消监听 SDK 广播
		unregisterReceiver(sdkReceiver);
	}

	public class SDKReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Action names match the strings in the filter; the ok action is accepted without any
			// response.
			if (action.equals("permission check error")) {
				showToast("key 验证出错! 错误码 ");
			} else if (action.equals("permission check ok")) {

			} else if (action.equals("network error")) {
				showToast("网络出错");
			}
		}
	}

}
