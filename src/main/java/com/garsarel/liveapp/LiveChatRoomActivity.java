/*
 * Runs a viewer's session in one live chat room. It reads the room and the host from the intent's
 * data URI, plays the stream through StreamPlayer, and lists chat messages in a ListView. Chat
 * traffic arrives through the event-bus onEventMainThread methods. Notification messages in the
 * room also steer the session: they can swap in a still image, rebuild the stream URL, mark the
 * view count stale, or close the live. Server calls go through apiClient, and inner callback
 * classes write the results into shared fields such as hostUser, reportedUser and reportedUserId.
 * Closing runs closeLive, then quitChatRoom once the close request answers, and onChatRoomQuit
 * then uses autoClosing to choose between the quit overlay and finish().
 */
package com.garsarel.liveapp;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarel.api.LiveApiClient;
import com.garsarel.blurview.BlurView;
import com.garsarel.blurview.StackBlur;
import com.garsarel.livekit.LiveKitClient;
import com.garsarel.livekit.event.LiveEvents;
import com.garsarel.livekit.livechat.ChatMessageAdapter;
import com.garsarel.livekit.livechat.ksyplayer.StreamPlayer;
import com.garsarel.livekit.livechat.ksyplayer.VideoSurfaceView;
import com.garsarel.model.UserProfile;
import com.garsarel.utils.StreamUrls;
import com.garsarel.view.CircleImageView;
import com.garsarel.view.CustomDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.toolkit.InputBar;
import io.rong.toolkit.RongInputBoard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onReceived keeps a message only when both its conversation type and its target id match this
 * room; any other message is ignored.
 */
public class LiveChatRoomActivity extends BaseActivity implements RongIMClient.OnReceiveMessageListener {

	private static final String LOG_TAG = "LiveChatRoomActivity";

	static final long PERIOD_MS = 3000L;

	/**
	 * Set from the intent's data URI in parseIntent. liveUrl is later rebuilt from liveId on every
	 * resume and on a resume notification.
	 */
	int liveId;
	String targetId;
	Conversation.ConversationType conversationType;
	String liveUrl;
	private String liveImageUrl;

	private TextView viewCountView;
	private RelativeLayout userInfoLayout;
	private ImageView liveImage;
	private View liveCloseImage;
	private View closeView;

	private TextView userNameView;
	private TextView schoolNameView;
	private CircleImageView userAvatar;
	/**
	 * Null until HostInfoLoader succeeds. showUserDialog and onChatRoomQuit check for null and
	 * skip the host's profile fields until it loads.
	 */
	private UserProfile hostUser;

	private long timestamp;
	private boolean loading;
	/**
	 * True only for a close started by a room notification. onKeyDown clears it when the user
	 * presses Back.
	 */
	private boolean autoClosing = false;
	private int hostId;
	/**
	 * Set once the quit overlay is shown. After that, Back is consumed without opening the close
	 * dialog.
	 */
	private boolean quitShown = false;
	private BlurView blurView;
	private RelativeLayout quitLayout;
	private ImageView quitAvatar;
	private TextView quitNameView;
	private TextView quitViewCountView;
	private TextView quitBackView;

	private VideoSurfaceView videoView;
	private ListView chatListView;
	private RongInputBoard inputBoard;
	private ChatMessageAdapter chatAdapter;
	boolean reportHost;
	/**
	 * reportedUser and reportedUserId are written together in UserInfoLoader.onSuccess, so a
	 * failed lookup leaves the previous user in place.
	 */
	private UserProfile reportedUser;
	private int reportedUserId;
	Dialog userDialog;
	Dialog reportDialog;
	StreamPlayer player = new StreamPlayer();
	/**
	 * When this is set, the next failed send to this room shows one toast and clears the flag.
	 * Failures while it is unset show nothing.
	 */
	boolean sendPending = false;
	/**
	 * Set by room notifications that are not an image URL, pause, resume or close.
	 * refreshIfPending turns it into one view-count request.
	 */
	private boolean pendingRefresh = false;

	private NewMessageNotifier newMessageNotifier;

	/**
	 * Created without a Looper argument, so it uses the looper of the thread that creates the
	 * activity. resumeTimer posts periodicTask on it and stopTimer removes it.
	 */
	final Handler handler = new Handler();
	final Runnable periodicTask = new LiveChatRoomPeriodicTask(this);

	private static int instanceCount;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_live_chatroom);
		// Registering lets the event bus call the onEventMainThread methods. onDestroy unregisters
		// and clears the user info provider, undoing both calls.
		LiveKitClient.getInstance().getEventBus().register(this);
		LiveKitClient.getInstance().setUserInfoProvider(new LiveChatRoomUserInfoProvider(this));
		// parseIntent must run before initViews, because initChatRoom passes targetId and liveUrl
		// to player.prepare and loadViewCount sends liveId.
		parseIntent();
		initViews();
	}

	private void parseIntent() {
		Uri intentUri = getIntent().getData();
		// The last path segment names the conversation type in any case, so "chatroom" becomes
		// CHATROOM. An unknown name makes valueOf throw IllegalArgumentException.
		conversationType = Conversation.ConversationType.valueOf(intentUri.getLastPathSegment().toUpperCase());
		targetId = intentUri.getQueryParameter("targetId");
		liveUrl = intentUri.getQueryParameter("liveUrl");
		// A missing or non-numeric liveId or userId makes parseInt throw NumberFormatException.
		liveId = Integer.parseInt(intentUri.getQueryParameter("liveId"));
		hostId = Integer.parseInt(intentUri.getQueryParameter("userId"));
		// Called here because the request needs hostId, which is set just above.
		loadHostInfo();
	}

	private void initViews() {
		initChatRoom();
		liveImage = (ImageView) findViewById(R.id.live_image);
		liveCloseImage = findViewById(R.id.live_close_image);
		liveCloseImage.setEnabled(true);
		liveCloseImage.setOnClickListener(new LiveCloseImageClickListener(this));
		closeView = findViewById(R.id.live_close);
		closeView.setEnabled(true);
		closeView.setOnClickListener(new LiveCloseClickListener(this));
		viewCountView = (TextView) findViewById(R.id.live_view_count);
		// The count is requested at once. ViewCountUpdater writes it into viewCountView, which is
		// why that view is found just above.
		loadViewCount();
		userInfoLayout = (RelativeLayout) findViewById(R.id.live_user_info);
		userNameView = (TextView) findViewById(R.id.live_user_name);
		schoolNameView = (TextView) findViewById(R.id.live_user_school_name);
		userAvatar = (CircleImageView) findViewById(R.id.live_user_image);
		userAvatar.setOnClickListener(new UserAvatarClickListener(this));
		// Builds the quit overlay, which stays hidden until onChatRoomQuit shows it.
		initQuitView();
	}

	private void loadHostInfo() {
		JSONObject params = new JSONObject();
		try {
			params.put("userid", hostId);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		// On success, HostInfoLoader fills hostUser and the header views. Failures go to
		// ErrorToastCallback.
		apiClient.postAccountInfo(params, new HostInfoLoader(), new ErrorToastCallback());
	}

	/**
	 * Profile fields are filled only once the host's info has loaded. Until then the dialog
	 * shows its layout defaults, but Back and Report still work.
	 */
	final void showUserDialog() {
		// Each call builds a new dialog and stores it in userDialog, replacing the previous
		// reference.
		userDialog = new Dialog(LiveChatRoomActivity.this, R.style.mystyle);
		View dialogView = LayoutInflater.from(LiveChatRoomActivity.this).inflate(
				R.layout.live_user_info_dialog, null);
		userDialog.setContentView(dialogView);
		userDialog.setCancelable(true);
		userDialog.setCanceledOnTouchOutside(true);
		userDialog.show();

		if (hostUser != null) {
			CircleImageView userAvatar = (CircleImageView) dialogView
					.findViewById(R.id.live_dialog_user_image);
			imageLoader.displayImage(hostUser.getAvatar(), userAvatar, MyApplication.getInstance()
					.getIconOptions());
			TextView userName = (TextView) dialogView.findViewById(R.id.live_dialog_user_name);
			ImageView userSex = (ImageView) dialogView.findViewById(R.id.live_dialog_user_sex);
			TextView userSexText = (TextView) dialogView
					.findViewById(R.id.live_dialog_user_sex_text);
			userName.setText(hostUser.getName());
			// Sex code 1 picks the man icon and 2 the woman icon, each with matching label text.
			// Any other value, such as 0, gets the unknown icon.
			if (hostUser.getSex() == 1) {
				userSex.setImageResource(R.drawable.icon_sex_man);
				userSexText.setText("性别:男");
			} else if (hostUser.getSex() == 2) {
				userSex.setImageResource(R.drawable.icon_sex_woman);
				userSexText.setText("性别:女");
			} else {
				userSex.setImageResource(R.drawable.icon_sex_unknow);
				userSexText.setText("性别:未知");
			}
			TextView address = (TextView) dialogView.findViewById(R.id.live_dialog_user_address);
			TextView age = (TextView) dialogView.findViewById(R.id.live_dialog_user_age);
			TextView school = (TextView) dialogView.findViewById(R.id.live_dialog_user_school);
			TextView major = (TextView) dialogView.findViewById(R.id.live_dialog_user_major);
			address.setText(hostUser.getAddress());
			// The age is appended to a fixed label, so an age of 20 shows the label followed by
			// 20.
			age.setText("年龄:" + hostUser.getAge());
			school.setText("学校:" + hostUser.getSchool());
			major.setText("专业:" + hostUser.getMajor());
		}

		TextView back = (TextView) dialogView.findViewById(R.id.live_dialog_back);
		back.setOnClickListener(new UserDialogBackClickListener(this));
		TextView report = (TextView) dialogView.findViewById(R.id.live_dialog_Report);
		// The report option is made visible here explicitly, whatever the layout default is.
		report.setVisibility(View.VISIBLE);
		report.setOnClickListener(new UserDialogReportClickListener(this));

	}

	/**
	 * The clicked id goes with the request and is stored with its response, so showReportUserDialog
	 * and reportUser act on the user whose profile the dialog shows.
	 */
	private void loadReportUser(int userId) {
		JSONObject params = new JSONObject();
		try {
			params.put("userid", userId);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		apiClient.postAccountInfo(params, new UserInfoLoader(userId), new ErrorToastCallback());
	}

	/**
	 * This needs reportedUser to be non-null, so it is called only from UserInfoLoader.onSuccess.
	 * The dialog can't be cancelled, so it closes only through its own buttons.
	 */
	private void showReportUserDialog() {
		reportDialog = new Dialog(LiveChatRoomActivity.this, R.style.mystyle);
		View dialogView = LayoutInflater.from(LiveChatRoomActivity.this).inflate(
				R.layout.live_report_user_dialog, null);
		reportDialog.setContentView(dialogView);
		reportDialog.setCancelable(false);
		reportDialog.setCanceledOnTouchOutside(false);
		reportDialog.show();

		CircleImageView userAvatar = (CircleImageView) dialogView
				.findViewById(R.id.live_dialog_user_image);
		imageLoader.displayImage(reportedUser.getAvatar(), userAvatar, MyApplication.getInstance()
				.getIconOptions());
		TextView userName = (TextView) dialogView.findViewById(R.id.live_dialog_user_name);
		ImageView userSex = (ImageView) dialogView.findViewById(R.id.live_dialog_user_sex);
		userName.setText(reportedUser.getName());
		if (reportedUser.getSex() == 1) {
			userSex.setImageResource(R.drawable.icon_sex_man);
		} else if (reportedUser.getSex() == 2) {
			userSex.setImageResource(R.drawable.icon_sex_woman);
		} else {
			userSex.setImageResource(R.drawable.icon_sex_unknow);
		}
		View vipTag = dialogView.findViewById(R.id.live_dialog_user_vip_tag);
		// The VIP tag stays visible only when getVip() is exactly 1. Any other value, such as 0 or
		// 2, hides it.
		if (reportedUser.getVip() != 1) {
			vipTag.setVisibility(View.GONE);
		}
		TextView back = (TextView) dialogView.findViewById(R.id.live_back);
		back.setOnClickListener(new ReportDialogBackClickListener(this));
		TextView prohibit = (TextView) dialogView.findViewById(R.id.live_prohibit);
		prohibit.setOnClickListener(new ProhibitClickListener(this));
		// no prohibit option for one's own account
		if (reportedUserId == app.getPreferences().getImUserId()) {
			prohibit.setVisibility(View.GONE);
		}
	}

	/**
	 * This confirmation can't be dismissed by Back or an outside touch, so it ends only through
	 * its confirm or cancel button.
	 */
	final void showReportConfirm() {
		CustomDialog.Builder builder = new CustomDialog.Builder(LiveChatRoomActivity.this);
		builder.setMessage(R.string.report_dialog_title);
		builder.setConfirmButton(R.string.dialog_confirm, new LiveChatRoomConfirmDialogListener(this));
		builder.setCancelButton(R.string.dialog_cancel, new LiveChatRoomCancelDialogListener(this));
		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * reportHost chooses the target: the host, or the chat user last shown.
	 */
	final void reportUser() {
		// The id is read when the request is built, so a later profile lookup changes
		// reportedUserId only for reports made after it.
		JSONObject params = new JSONObject();
		try {
			if (reportHost) {
				params.put("userid", hostId);
			} else {
				params.put("userid", reportedUserId);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		apiClient.postLiveFlag(params, new ReportTipHandler(), new ErrorToastCallback());
	}

	private void initChatRoom() {
		videoView = (VideoSurfaceView) findViewById(R.id.live_surface_view);
		chatListView = (ListView) findViewById(R.id.live_chatlist);
		// NewMessageNotifier looks up its own label and installs the list's scroll listener, so it
		// must be created after chatListView is found.
		newMessageNotifier = new NewMessageNotifier(chatListView);
		inputBoard = (RongInputBoard) findViewById(R.id.input_board);
		inputBoard.setActivity(this);
		inputBoard.setInputBarStyle(InputBar.Style.STYLE_CONTAINER);
		chatAdapter = new ChatMessageAdapter();
		// Tapping a user in the chat list calls loadReportUser with that user's id.
		chatAdapter.setOnUserClickListener(new UserClickListener());
		chatListView.setAdapter(chatAdapter);
		Rect frame = new Rect();
		// The decor view's visible display frame supplies the pixel width and height passed to the
		// player.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		player.prepare(targetId, liveUrl, videoView, frame.width(), frame.height(),
				new PlayerPrepareListener(this));
		player.setOnEventListener(new LiveChatRoomStreamListener(this));
		inputBoard.setInputBoardClickListener(new InputBoardClickListener(this));
	}

	private void initQuitView() {
		initBlur();
		quitLayout = (RelativeLayout) findViewById(R.id.live_quit);
		quitAvatar = (ImageView) findViewById(R.id.live_quit_user_image);
		quitNameView = (TextView) findViewById(R.id.live_quit_user_name);
		quitViewCountView = (TextView) findViewById(R.id.live_quit_view_count);
		quitBackView = (TextView) findViewById(R.id.live_quit_back);
		quitBackView.setOnClickListener(new LiveChatRoomFinishClickListener(this));
	}

	private void initBlur() {
		View decorView = getWindow().getDecorView();
		View rootView = decorView.findViewById(android.R.id.content);
		Drawable windowBackground = decorView.getBackground();
		blurView = (BlurView) findViewById(R.id.live_quit_blur_view);
		// Blurs the content root, with the window background drawn beneath it, at radius 10.
		blurView.setupWith(rootView).setWindowBackground(windowBackground)
				.setBlurAlgorithm(new StackBlur(true))
				.setBlurRadius(10.0F);
	}

	final void showCloseDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(R.string.home_live_close);
		builder.setConfirmButton(R.string.dialog_confirm, new LiveChatRoomExitDialogListener(this));
		builder.setCancelButton(R.string.dialog_cancel, new LiveChatRoomCancelListener(this));
		CustomDialog dialog = builder.create();
		// Unlike the report confirmation, this dialog can be dismissed by Back or an outside
		// touch.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * autoClosing is set before the request, so the later onChatRoomQuit shows the quit overlay
	 * instead of finishing.
	 */
	public void autoCloseLive() {
		autoClosing = true;
		closeLive();
	}

	final void closeLive() {
		JSONObject params = new JSONObject();
		try {
			params.put("live_id", liveId);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		// LiveSummaryCallback writes the viewer total into the quit overlay and then leaves the
		// chat room, so quitChatRoom runs only after the close request succeeds.
		apiClient.postLiveCloseView(params, new LiveSummaryCallback(), new ErrorToastCallback());
	}

	private void quitChatRoom() {
		// LiveChatRoomQuitCallback receives the result of leaving the room identified by targetId.
		RongIMClient.getInstance().quitChatRoom(targetId, new LiveChatRoomQuitCallback(this));
	}

	final void onChatRoomQuit() {
		// The overlay fills in the host's avatar and name only if hostUser has loaded. The view
		// count was already set by LiveSummaryCallback.
		if (autoClosing) {
			quitShown = true;
			quitLayout.setVisibility(View.VISIBLE);
			if (hostUser != null) {
				imageLoader
						.displayImage(hostUser.getAvatar(), quitAvatar, MyApplication
								.getInstance().getIconOptions());
				quitNameView.setText(hostUser.getName());
			}
		} else {
			finish();
		}
	}

	/**
	 * Back never finishes directly; it asks for confirmation first. It clears autoClosing, so a
	 * close the user starts ends with finish() rather than the quit overlay. Back is reported as
	 * handled; other keys, such as volume, get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// Once the quit overlay is showing, Back neither reopens the close dialog nor
				// changes autoClosing.
				if (!quitShown) {
					autoClosing = false;
					showCloseDialog();
				}
				break;
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with stopTimer in onPause, which removes any pending run of periodicTask.
		resumeTimer();
		// The URL is rebuilt from liveId on every resume, replacing the liveUrl read from the
		// intent.
		liveUrl = StreamUrls.buildLiveUrl(liveId);
		player.setUrl(liveUrl);
		player.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopTimer();
		// The player is only paused here; it is released in onDestroy.
		player.pause();
	}

	@Override
	public void onDestroy() {
		player.release();
		LiveKitClient.getInstance().getEventBus().unregister(this);
		LiveKitClient.getInstance().setUserInfoProvider(null);
		super.onDestroy();
	}

	private void loadViewCount() {
		JSONObject params = new JSONObject();
		try {
			params.put("live_id", liveId);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		// ViewCountUpdater writes the count as plain digits.
		apiClient.postLiveCount(params, new ViewCountUpdater(), new ErrorToastCallback());
	}

	@Override
	public boolean onReceived(Message message, int leftCount) {
		if (message.getConversationType() == conversationType && message.getTargetId().equals(targetId)) {
			chatAdapter.addMessage(message);
			chatAdapter.notifyDataSetChanged();
		}
		return false;
	}
	
	public void onEventMainThread(LiveEvents.MessageReceivedEvent event) {
		Log.d(LOG_TAG, "BusEvent.MessageReceived left = " + event.left);
		Message message = event.message;
		MessageContent content = message.getContent();
		// notification messages carry either a live image url or a live state command
		if (content instanceof InformationNotificationMessage) {
			InformationNotificationMessage msg = (InformationNotificationMessage) content;
			String text = msg.getMessage();
			// Text containing the fixed image host prefix is taken as the live image URL. It is
			// loaded into liveImage and not added to the chat list.
			if (text.indexOf("http://img.example/") != -1) {
				liveImageUrl = text;
				loadLiveImage();
				return;
			} else if (text.equals(getResources().getString(R.string.live_pause))) {
			} else if (text.equals(getResources().getString(R.string.live_resume))) {
				// On a resume notification the stream URL is rebuilt and handed to the player. The
				// notification then falls through and appears in the chat list.
				liveUrl = StreamUrls.buildLiveUrl(liveId);
				player.setUrl(liveUrl);
			} else if (text.equals(getResources().getString(R.string.live_close))) {
				// A close notification starts the automatic close and is not added to the chat
				// list.
				autoCloseLive();
				return;
			} else {
				// Any other notification marks the view count stale. The quit-chat-room notice
				// stops here, while the rest fall through to the chat list.
				pendingRefresh = true;
				if (text.equals(getResources().getString(R.string.live_quit_chatroom))) {
					return;
				}
			}
		}

		// This check reads the activity's conversationType field, not the message's type, so it
		// passes only when the room was opened as CHATROOM.
		if (targetId.equals(message.getTargetId()) && conversationType == Conversation.ConversationType.CHATROOM) {
			chatAdapter.addMessage(message);
			chatAdapter.notifyDataSetChanged();
			newMessageNotifier.notifyNewMessage();
		}
	}
	
	public void onEventMainThread(LiveEvents.MessageSentEvent event) {
		Message message = event.message;
		if (targetId.equals(message.getTargetId()) && conversationType == Conversation.ConversationType.CHATROOM) {
			int errorCode = event.errorCode;
			// Error code 0 means the send succeeded, and the sent message is added to the list the
			// same way a received one is.
			if (errorCode == 0) {
				chatAdapter.addMessage(message);
				chatAdapter.notifyDataSetChanged();
				newMessageNotifier.notifyNewMessage();
			} else {
				// sendPending is cleared before the toast, so one failed send gives at most one
				// toast. FORBIDDEN_IN_CHATROOM gets its own text; every other code gets the
				// generic failure text.
				if (sendPending) {
					sendPending = false;
					if (errorCode ==
							RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM.getValue()) {
						showToast(getResources()
								.getString(R.string.live_send_failed_prohibit));
					} else {
						showToast(getResources().getString(R.string.live_send_failed));
					}
				}
			}
		}
	}

	/**
	 * Shows the still image and its close button and hides the header, the count and the close
	 * control. showLiveInfo sets the opposite visibility on the same five views.
	 */
	final void showLiveImage() {
		liveImage.setVisibility(View.VISIBLE);
		liveCloseImage.setVisibility(View.VISIBLE);
		userInfoLayout.setVisibility(View.GONE);
		viewCountView.setVisibility(View.GONE);
		closeView.setVisibility(View.GONE);
	}

	final void showLiveInfo() {
		liveImage.setVisibility(View.GONE);
		liveCloseImage.setVisibility(View.GONE);
		userInfoLayout.setVisibility(View.VISIBLE);
		viewCountView.setVisibility(View.VISIBLE);
		closeView.setVisibility(View.VISIBLE);
	}

	final void loadLiveImage() {
		imageLoader.displayImage(liveImageUrl, liveImage, MyApplication.getInstance()
				.getDisplayOptions(), new LiveChatRoomImageLoadListener(this),
				new LiveChatRoomImageProgressListener(this));
	}

	final void showReloadDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(R.string.home_live_reload_image);
		builder.setConfirmButton(R.string.dialog_confirm, new LiveChatRoomReloadDialogListener(this));
		builder.setCancelButton(R.string.dialog_cancel, new LiveChatRoomDismissListener(this));
		CustomDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	final void refreshIfPending() {
		// The flag is cleared before the request, so any number of notifications between two calls
		// produce a single view-count request.
		if (pendingRefresh) {
			pendingRefresh = false;
			loadViewCount();
		}
	}

	public void stopTimer() {
		// Removes only queued runs of periodicTask; a run that is already executing finishes.
		handler.removeCallbacks(periodicTask);
	}

	public void resumeTimer() {
		// Posts with no delay, so periodicTask first runs on the handler looper's next pass.
		handler.post(periodicTask);
	}

	private class HostInfoLoader implements LiveApiClient.InfoCallback {

		@Override
		public void onSuccess(UserProfile user) {
			// hostUser is stored first because showUserDialog and onChatRoomQuit read it later.
			hostUser = user;
			// School and major are joined with no separator.
			schoolNameView.setText(hostUser.getSchool() + hostUser.getMajor());
			userNameView.setText(hostUser.getName());
			imageLoader.displayImage(hostUser.getAvatar(),
					userAvatar, MyApplication.getInstance().getIconOptions());
		}

	}

	private class ViewCountUpdater implements LiveApiClient.CountCallback {

		@Override
		public void onCount(int count) {
			viewCountView.setText("" + count);
		}

	}

	private class LiveSummaryCallback implements LiveApiClient.CloseViewCallback {

		@Override
		public void onClosedView(int userTotal, String duration) {
			// The viewer total is followed by a fixed suffix, so a total of 57 shows 57 and then
			// the suffix.
			quitViewCountView.setText(userTotal + "人观看");
			quitChatRoom();
		}

	}

	private class UserInfoLoader implements LiveApiClient.InfoCallback {

		/**
		 * The id captured at click time. It is copied to reportedUserId only when the lookup
		 * succeeds.
		 */
		private final int clickedUserId;

		UserInfoLoader(int clickedUserId) {
			this.clickedUserId = clickedUserId;
		}

		@Override
		public void onSuccess(UserProfile user) {
			reportedUserId = clickedUserId;
			reportedUser = user;
			showReportUserDialog();
		}

	}

	private class ReportTipHandler implements LiveApiClient.FlagCallback {

		@Override
		public void onSuccess() {
			showToast(getResources().getString(R.string.report_tip));
		}

	}

	private class UserClickListener implements ChatMessageAdapter.OnUserClickListener {

		@Override
		public void onUserClick(int userId) {
			loadReportUser(userId);
		}

	}

	/**
	 * Controls the new-message label for the chat list. Within this class body, hasNewMessage is
	 * only read, never written.
	 */
	class NewMessageNotifier {

		boolean hasNewMessage;
		ListView chatList;
		TextView newMessageView;

		public NewMessageNotifier(ListView chatList) {
			this.chatList = chatList;
			newMessageView = (TextView) findViewById(R.id.new_message);
			newMessageView.setOnClickListener(new NewMessageClickListener(this));
			chatList.setOnScrollListener(new ChatListScrollListener(this));
		}

		public void notifyNewMessage() {
			// This method only shows the label and never hides it; when hasNewMessage is false it
			// does nothing.
			if (hasNewMessage) {
				newMessageView.setVisibility(View.VISIBLE);
			}
		}
	}


}
