/*
 * Runs the streamer's live broadcast screen: it pushes camera video and audio through a
 * KSYStreamer while showing the streamer's chat room, viewer count and controls. init reads the
 * room, stream URL and live id from the launching URI, configures the streamer, builds the views
 * and joins the chat room; onResume and onPause resume or pause the stream and post pause or
 * resume notices to the room. Chat traffic arrives through event-bus callbacks that filter by room
 * and add to a shared adapter. Server calls for viewer count, close summary, user info, report,
 * mute and image upload each finish in a small callback that updates the UI.
 */
package com.garsarel.liveapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.util.audio.OnAudioRawDataListener;
import com.garsarel.api.LiveApiClient;
import com.garsarel.api.NetworkUtils;
import com.garsarel.model.UserProfile;
import com.garsarel.blurview.BlurView;
import com.garsarel.blurview.StackBlur;
import com.garsarel.liveapp.floatingactionbutton.FloatingActionButton;
import com.garsarel.liveapp.floatingactionbutton.FloatingActionsMenu;
import com.garsarel.liveapp.message.GiftMessage;
import com.garsarel.livekit.LiveKitClient;
import com.garsarel.livekit.event.LiveEvents;
import com.garsarel.livekit.livechat.ChatMessageAdapter;
import com.garsarel.network.ImagePart;
import com.garsarel.utils.ImageUtils;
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

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频录制和推流
 */
public class CameraActivity extends BaseActivity implements Handler.Callback, RongIMClient.OnReceiveMessageListener {


    int status;
    /**
     * Parsed from the launching URI in init and sent as "live_id" in the count, close and mute
     * requests and used to build the push URL in onResume.
     */
    int liveId;

    private ImageView liveImage;
    private View liveCloseImage;
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Set by uploadImage and cleared by both upload callbacks, so pickImage refuses a second pick
     * while a request is in flight.
     */
    private boolean imageUploading = false;
    private String selectedImagePath = "";
    /**
     * Full URL of the last uploaded image; stays null until ImageUploadSuccessCallback runs, so
     * reloadImage has nothing to load before a successful upload.
     */
    private String uploadedImageUrl;
    /**
     * Bitmap shown in liveImage; recycleBitmap frees it before a new pick, and the upload success
     * callback replaces it.
     */
    private Bitmap liveBitmap;


    private static final String TAG = "CameraActivity";

    private boolean chatFlag;
    Dialog prohibitDialog;

    /**
     * Set with targetId from the launching URI; together they identify the chat room every
     * outgoing message is addressed to and every incoming message is matched against.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    static int frameCount;


    private String liveUrl;
    private ListView chatList;
    private RongInputBoard inputBoard;
    private ChatMessageAdapter messageAdapter;
    private NewMessageHint newMessageHint;

    /**
     * Holds the list and the "new message" label together; created in init after setContentView,
     * because its constructor looks the label up through the activity.
     */
    class NewMessageHint {
        ListView chatList;
        TextView newMessageView;
        boolean hasNewMessage;

        /**
         * findViewById here is the enclosing activity's, so this must run after the layout is
         * inflated; the click and scroll listeners receive this hint object so they can read and
         * change hasNewMessage.
         */
        public NewMessageHint(ListView list) {
            chatList = list;
            newMessageView = (TextView) findViewById(R.id.new_message);
            newMessageView.setOnClickListener(new CameraJumpToBottomClickListener(this));
            chatList.setOnScrollListener(new CameraScrollListener(this));
        }

        /**
         * Only shows the label; it never sets hasNewMessage itself, so the tip appears after a new
         * message only when that flag has already been set to true elsewhere.
         */
        public void showNewMessageTip() {
            if (hasNewMessage) {
                newMessageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private RelativeLayout userInfoLayout;
    private CircleImageView userImage;
    private TextView userName;
    private TextView userSchoolName;
    private TextView viewCount;
    Dialog userInfoDialog;

    private long startTime;
    private BlurView blurView;
    private RelativeLayout quitLayout;
    private CircleImageView quitUserImage;
    private TextView quitUserName;
    private TextView quitViewCount;
    private TextView quitTime;
    private TextView quitBackButton;

    /**
     * Profile of the user last clicked in chat, stored by UserInfoCallback; showProhibitDialog and
     * MuteCallback read it, so they must run after that callback.
     */
    private UserProfile reportedUser;
    int reportedUserId;
    private UserProfile currentUser;

    private View closeButton;
    private FloatingActionButton switchCamButton;
    private FloatingActionButton flashButton;
    private FloatingActionButton addImageButton;
    private FloatingActionsMenu actionsMenu;


    String streamUrl;
    /**
     * Cleared by stopLive.
     */
    boolean streaming = false;
    KSYStreamer streamer;
    private GLSurfaceView surfaceView;
    Handler messageHandler;

    // control panel
    private final ControlClickListener controlClickListener = new ControlClickListener();
    private boolean torchOn = false;

    boolean autoStartStream = true;

    private boolean audioMuted = false;
    private boolean earMirror = false;

    private boolean previewFrameEnabled;
    private boolean waterMarkEnabled = false;
    private boolean landscape = false;
    private String defaultImagePath = "/sdcard/test.png";

    /**
     * Written in onResume and onPause; volatile so a read on another thread sees the latest
     * lifecycle state.
     */
    volatile boolean resumed = false;
    /**
     * Single-thread executor shut down with shutdownNow in onDestroy.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Set once by stopLive and never reset, so after stopping, the back key opens no close dialog.
     */
    private boolean stopRequested = false;
    /**
     * False until the first onResume finishes, which keeps the first resume from posting a
     * "resumed" notice to the room.
     */
    private boolean resumedBefore = false;

    /**
     * Listeners are created as fields, each holding this activity, and handed to the streamer in
     * init.
     */
    public OnStatusListener statusListener = new CameraStatusListener(this);

    private OnLogEventListener logListener = new CameraLogListener(this);

    private OnAudioRawDataListener audioDataListener = new CameraAudioDataListener(this);


    // throttles camera switching
    private long lastSwitchTime = 0;

    /**
     * Order matters: the layout must be set before any findViewById, the URI must be parsed before
     * the stream URL and liveId are used, and currentUser must be read before initQuitPanel, which
     * reads its avatar and name.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.camera_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LiveKitClient.getInstance().getEventBus().register(this);
        LiveKitClient.getInstance().setListener(new CameraLiveListener(this));
        this.surfaceView = (GLSurfaceView) findViewById(R.id.live_surface_view);

        // init parameters
        earMirror = false;
        audioMuted = false;
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();
        messageHandler = new CameraMessageHandler(this);

        // The URI's last path segment, upper-cased, must name a Conversation.ConversationType
        // constant or valueOf throws IllegalArgumentException; a missing or non-numeric liveId
        // makes parseInt throw NumberFormatException, and a URI with no data throws
        // NullPointerException, so the screen cannot start without all three.
        Uri intentData = getIntent().getData();
        conversationType = Conversation.ConversationType.valueOf(intentData.getLastPathSegment().toUpperCase());
        targetId = intentData.getQueryParameter("targetId");
        liveUrl = intentData.getQueryParameter("liveUrl");
        liveId = Integer.parseInt(intentData.getQueryParameter("liveId"));
        // An empty or absent liveUrl leaves the builder URL unset and streamUrl null; onResume may
        // still supply a URL from StreamUrls.
        if (!TextUtils.isEmpty(liveUrl)) {
            builder.setmUrl(liveUrl);
            streamUrl = liveUrl;
        }

        // At 15 frames per second with a 3 second key-frame interval, a key frame comes about
        // every 45 frames; the bitrate starts at 500 and may be adjusted between 300 and 800
        // because auto adjust is on.
        builder.setFrameRate(15);
        builder.setIFrameIntervalSec(3.0f);
        builder.setMaxAverageVideoBitrate(800);
        builder.setMinAverageVideoBitrate(300);
        builder.setInitAverageVideoBitrate(500);
        builder.setAutoAdjustBitrate(true);
        builder.setAudioBitrate(32);
        builder.setVideoResolution(1);
        builder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        builder.setSampleAudioRateInHz(44100);
        builder.setEnableStreamStatModule(true);

        // landscape is fixed to false here, so the portrait branch always runs and the stream
        // config and showWaterMark both use portrait.
        landscape = false;
        builder.setDefaultLandscape(landscape);
        if (landscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        autoStartStream = true;
        builder.setFrontCameraMirror(false);
        previewFrameEnabled = false;

        builder.setManualFocus(false);
        builder.setIsSlightBeauty(true);



        // init streamer
        streamer = new KSYStreamer(this);
        // Every builder setting above is gathered first and applied to the streamer in one
        // setConfig(builder.build()) call, so a new setting must be added to the builder before
        // this line.
        streamer.setConfig(builder.build());
        streamer.setDisplayPreview(surfaceView);
        streamer.setOnStatusListener(statusListener);
        streamer.setOnLogListener(logListener);
        streamer.setOnAudioRawDataListener(audioDataListener);

        streamer.enableDebugLog(false);
        streamer.setMuteAudio(audioMuted);
        streamer.setEnableEarMirror(earMirror);
        streamer.setBeautyFilter(19);

        // Both flags are false as set above, so neither the watermark nor the preview frame
        // listener is installed with the current values.
        if (waterMarkEnabled)
            showWaterMark();
        if (previewFrameEnabled) {
            streamer.setOnPreviewFrameListener(new CameraPreviewFrameListener(this));
        }

        // The count view must exist before fetchViewerCount, because ViewerCountCallback writes
        // into it.
        viewCount = (TextView) findViewById(R.id.live_view_count);
        fetchViewerCount();

        actionsMenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions_down);

        switchCamButton = (FloatingActionButton) findViewById(R.id.switch_cam);
        switchCamButton.setOnClickListener(controlClickListener);
        switchCamButton.setEnabled(true);

        flashButton = (FloatingActionButton) findViewById(R.id.flash);
        flashButton.setOnClickListener(controlClickListener);
        flashButton.setEnabled(true);

        addImageButton = (FloatingActionButton) findViewById(R.id.live_add_image);
        addImageButton.setOnClickListener(controlClickListener);
        addImageButton.setEnabled(true);

        closeButton = findViewById(R.id.live_close);
        closeButton.setOnClickListener(controlClickListener);
        closeButton.setEnabled(true);

        liveImage = (ImageView) findViewById(R.id.live_image);
        liveCloseImage = findViewById(R.id.live_close_image);
        liveCloseImage.setOnClickListener(controlClickListener);
        liveCloseImage.setEnabled(true);


        chatList = (ListView) findViewById(R.id.live_chatlist);
        // Built after chatList is found and before the adapter is set; it installs the list's
        // scroll listener.
        newMessageHint = new NewMessageHint(chatList);

        inputBoard = (RongInputBoard) findViewById(R.id.input_board);
        inputBoard.setActivity(this);
        inputBoard.setInputBarStyle(InputBar.Style.STYLE_CONTAINER);

        messageAdapter = new ChatMessageAdapter();
        messageAdapter.setChatAdapterListener(new MessageItemClickListener());

        chatList.setAdapter(messageAdapter);

        RongIMClient.getInstance().joinChatRoom(targetId, -1, new CameraJoinChatroomCallback(this));

        inputBoard.setInputBoardClickListener(new CameraInputBoardClickListener(this));


        // currentUser is the signed-in broadcaster; school and major are joined with no separator,
        // and a null part prints as the text null.
        currentUser = app.getCurrentUser();
        userName = (TextView) findViewById(R.id.live_user_name);
        userName.setText(currentUser.getName());
        userSchoolName = (TextView) findViewById(R.id.live_user_school_name);
        userSchoolName.setText(currentUser.getSchool() + currentUser.getMajor());
        userInfoLayout = (RelativeLayout) findViewById(R.id.live_user_info);
        userImage = (CircleImageView) findViewById(R.id.live_user_image);
        imageLoader.displayImage(currentUser.getAvatar(), userImage, MyApplication.getInstance().getIconOptions());
        userImage.setOnClickListener(new CameraUserImageClickListener(this));


        // Called last because the quit panel shows currentUser's avatar and name, read just above.
        initQuitPanel();
    }

    /**
     * Shows the clicked chat user from reportedUser with mute and report buttons; it cannot be
     * closed by back or an outside touch, so only its buttons' listeners or MuteCallback take it
     * away.
     */
    private void showProhibitDialog() {
        prohibitDialog = new Dialog(this, R.style.mystyle);
        View view = LayoutInflater.from(this).inflate(R.layout.live_prohibit_user_dialog, null);
        prohibitDialog.setContentView(view);
        prohibitDialog.setCancelable(false);
        prohibitDialog.setCanceledOnTouchOutside(false);
        prohibitDialog.show();

        CircleImageView dialogUserImage = (CircleImageView) view.findViewById(R.id.live_dialog_user_image);
        imageLoader.displayImage(reportedUser.getAvatar(), dialogUserImage, MyApplication.getInstance().getIconOptions());
        TextView dialogUserName = (TextView) view.findViewById(R.id.live_dialog_user_name);
        ImageView dialogUserSex = (ImageView) view.findViewById(R.id.live_dialog_user_sex);
        dialogUserName.setText(reportedUser.getName());
        // Sex code 1 shows the male icon, 2 the female icon, and any other value, such as 0, the
        // unknown icon.
        if (reportedUser.getSex() == 1) {
            dialogUserSex.setImageResource(R.drawable.icon_sex_man);
        } else if (reportedUser.getSex() == 2) {
            dialogUserSex.setImageResource(R.drawable.icon_sex_woman);
        } else {
            dialogUserSex.setImageResource(R.drawable.icon_sex_unknow);
        }
        View dialogUserVipTag = view.findViewById(R.id.live_dialog_user_vip_tag);
        // The VIP tag stays visible only when getVip() is exactly 1.
        if (reportedUser.getVip() != 1) {
            dialogUserVipTag.setVisibility(View.GONE);
        }
        TextView backTextView = (TextView) view.findViewById(R.id.live_back);
        backTextView.setOnClickListener(new CameraProhibitBackClickListener(this));
        TextView prohibitTextView = (TextView) view.findViewById(R.id.live_prohibit);
        prohibitTextView.setOnClickListener(new CameraProhibitClickListener(this));
        TextView dialogReport = (TextView) view.findViewById(R.id.live_dialog_Report);
        dialogReport.setOnClickListener(new CameraReportClickListener(this));
        // 自己不能禁言自己或举报自己
        if (reportedUserId == app.getPreferences().getImUserId()) {
            prohibitTextView.setVisibility(View.GONE);
            dialogReport.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the mute dialog this one shows the broadcaster's own profile and can be dismissed by
     * back or an outside touch; it is rebuilt on every call, so each opening inflates a fresh
     * view.
     */
    final void showUserInfoDialog() {
        userInfoDialog = new Dialog(this, R.style.mystyle);
        View view = LayoutInflater.from(this).inflate(R.layout.live_user_info_dialog, null);
        userInfoDialog.setContentView(view);
        userInfoDialog.setCancelable(true);
        userInfoDialog.setCanceledOnTouchOutside(true);
        userInfoDialog.show();

        CircleImageView dialogUserImage = (CircleImageView) view.findViewById(R.id.live_dialog_user_image);
        imageLoader.displayImage(currentUser.getAvatar(), dialogUserImage, MyApplication.getInstance().getIconOptions());
        TextView dialogUserName = (TextView) view.findViewById(R.id.live_dialog_user_name);
        ImageView dialogUserSex = (ImageView) view.findViewById(R.id.live_dialog_user_sex);
        TextView dialogUserSexText = (TextView) view.findViewById(R.id.live_dialog_user_sex_text);
        dialogUserName.setText(currentUser.getName());
        if (currentUser.getSex() == 1) {
            dialogUserSex.setImageResource(R.drawable.icon_sex_man);
            dialogUserSexText.setText("性别:男");
        } else if (currentUser.getSex() == 2) {
            dialogUserSex.setImageResource(R.drawable.icon_sex_woman);
            dialogUserSexText.setText("性别:女");
        } else {
            dialogUserSex.setImageResource(R.drawable.icon_sex_unknow);
            dialogUserSexText.setText("性别:未知");
        }
        TextView dialogUserAddress = (TextView) view.findViewById(R.id.live_dialog_user_address);
        TextView dialogUserAge = (TextView) view.findViewById(R.id.live_dialog_user_age);
        TextView dialogUserSchool = (TextView) view.findViewById(R.id.live_dialog_user_school);
        TextView dialogUserMajor = (TextView) view.findViewById(R.id.live_dialog_user_major);
        dialogUserAddress.setText(currentUser.getAddress());
        dialogUserAge.setText("年龄:" + currentUser.getAge());
        dialogUserSchool.setText("学校:" + currentUser.getSchool());
        dialogUserMajor.setText("专业:" + currentUser.getMajor());
        TextView backTextView = (TextView) view.findViewById(R.id.live_dialog_back);
        backTextView.setOnClickListener(new CameraUserInfoBackClickListener(this));
    }


    /**
     * Prepares the end-of-live panel with the broadcaster's avatar and name; its count and
     * duration are filled later by LiveSummaryCallback, which also makes it visible.
     */
    private void initQuitPanel() {
        initBlurBackground();
        quitLayout = (RelativeLayout) findViewById(R.id.live_quit);
        quitUserImage = (CircleImageView) findViewById(R.id.live_quit_user_image);
        imageLoader.displayImage(currentUser.getAvatar(), quitUserImage, MyApplication.getInstance().getIconOptions());
        quitUserName = (TextView) findViewById(R.id.live_quit_user_name);
        quitUserName.setText(currentUser.getName());
        quitViewCount = (TextView) findViewById(R.id.live_quit_view_count);
        quitTime = (TextView) findViewById(R.id.live_quit_time);
        quitBackButton = (TextView) findViewById(R.id.live_quit_back);
        quitBackButton.setOnClickListener(new CameraQuitBackClickListener(this));
    }

    /**
     * The blur view samples the activity's content root and uses the window background behind it,
     * blurred with StackBlur at radius 10.
     */
    private void initBlurBackground() {
        View decorView = getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content);

        Drawable windowBackground = decorView.getBackground();

        blurView = (BlurView) findViewById(R.id.live_quit_blur_view);
        blurView.setupWith(rootView)
                .setWindowBackground(windowBackground)
                .setBlurAlgorithm(new StackBlur(true))
                .setBlurRadius(10.0f);
    }

    /**
     * Portrait and landscape use different position and size fractions for the time watermark.
     */
    private void showWaterMark() {
        if (!landscape)
            streamer.showWaterMarkTime(0.02f, 0.015f, 0.4f, 0xFFFF0000, 1.0f);
        else
            streamer.showWaterMarkTime(0.015f, 0.02f, 0.25f, 0xFFFF0000, 1.0f);
    }

    /**
     * The push URL is rebuilt on each resume: a non-empty StreamUrls result for liveId replaces
     * streamUrl, otherwise the URL from the launching URI is kept; the streamer is resumed only
     * after updateUrl so it pushes to the current URL.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.resumeTimer();

        String url = StreamUrls.buildVhostUrl(liveId);
        if (!TextUtils.isEmpty(url)) {
            streamUrl = url;
        }
        streamer.updateUrl(streamUrl);
        streamer.onResume();
        resumed = true;
        // Example: the first resume sends nothing and sets resumedBefore; after a pause, the
        // second resume posts the live_resume text to the room.
        if (resumedBefore)
            sendInfoMessage(getResources().getString(R.string.live_resume));
        resumedBefore = true;
    }

    /**
     * Every pause, including the one before the screen is destroyed, stops the timer, pauses the
     * streamer and posts the live_pause notice.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
        streamer.onPause();
        resumed = false;

        sendInfoMessage(getResources().getString(R.string.live_pause));
    }

    /**
     * Wraps plain text in an information notification addressed to the current room; when sent,
     * MessageSentEvent adds it to the chat list like any other message.
     */
    private void sendInfoMessage(String message) {

        InformationNotificationMessage notificationMessage = InformationNotificationMessage.obtain(message);
        Message msg = Message.obtain(targetId, conversationType, notificationMessage);
        LiveKitClient.getInstance().sendMessage(msg);
    }

    /**
     * Sends {"live_id": liveId}; put with a literal key cannot fail here, the catch only satisfies
     * the checked exception. The count arrives in ViewerCountCallback, and errors become a toast.
     */
    private void fetchViewerCount() {
        JSONObject liveCountJsonObject = new JSONObject();
        try {
            liveCountJsonObject.put("live_id", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.postLiveCount(liveCountJsonObject, new ViewerCountCallback(), new BaseActivity.ErrorToastCallback());
    }

    /**
     * stopRequested is set before stopping so the back key stops offering the close dialog; the
     * close request then returns the totals shown on the quit panel.
     */
    final void stopLive() {
        stopRequested = true;
        streamer.stopStream(true);
        streaming = false;

        fetchLiveSummary();
    }

    /**
     * Posts the same live_id body to the close endpoint; LiveSummaryCallback shows the summary and
     * only then leaves the chat room.
     */
    private void fetchLiveSummary() {
        JSONObject closeJsonObject = new JSONObject();
        try {
            closeJsonObject.put("live_id", liveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.postLiveClose(closeJsonObject, new LiveSummaryCallback(), new BaseActivity.ErrorToastCallback());
    }

    /**
     * Reached only from LiveSummaryCallback, so the room is left after the close request succeeds.
     */
    private void quitChatRoom() {
        RongIMClient.getInstance().quitChatRoom(targetId, new ChatRoomQuitCallback(this));

    }

    /**
     * Opened by the back key and the close button; it can be cancelled by back or an outside
     * touch, leaving the stream running.
     */
    private void showCloseDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.home_live_close);
        builder.setConfirmButton(R.string.dialog_confirm, new CloseConfirmClickListener(this));
        builder.setCancelButton(R.string.dialog_cancel, new CloseCancelClickListener(this));
        CustomDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!stopRequested) {
                    showCloseDialog();
                }
                break;
        }
        // Back is consumed, so the default back handling never closes the screen. Back only opens
        // the close dialog, and does nothing at all once stopLive has set stopRequested. Other
        // keys, such as volume, get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Queued handler messages are cleared and the reference dropped, so no streamer status is
        // handled after the screen is gone.
        streamer.onDestroy();
        // shutdownNow interrupts a running task and drops queued ones; unregistering matches the
        // register in init so the bus stops delivering events to this destroyed screen.
        executor.shutdownNow();
        LiveKitClient.getInstance().getEventBus().unregister(this);

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    /**
     * Ignores taps closer than one second apart. Example: a tap at t switches and records t, a tap
     * at t+600 ms is dropped, and one at t+1200 ms switches since 1200 >= 1000.
     */
    private void switchCameraSafely() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSwitchTime >= 1000) {
            lastSwitchTime = currentTime;
            streamer.switchCamera();
        }
    }

    /**
     * torchOn starts false, so the first tap turns the torch on; the field is the only record of
     * torch state.
     */
    private void toggleFlash() {
        if (torchOn) {
            streamer.toggleTorch(false);
            torchOn = false;
        } else {
            streamer.toggleTorch(true);
            torchOn = true;
        }
    }

    /**
     * Shows the uploaded image with its close button and hides the profile strip, viewer count,
     * close button and action menu; hideLiveView undoes exactly these six changes.
     */
    final void showLiveView() {
        liveImage.setVisibility(View.VISIBLE);
        liveCloseImage.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.GONE);
        viewCount.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        actionsMenu.setVisibility(View.GONE);
    }

    private void hideLiveView() {
        liveImage.setVisibility(View.GONE);
        liveCloseImage.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        viewCount.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        actionsMenu.setVisibility(View.VISIBLE);
    }


    /**
     * Turns the handler message code into a gift message: what = 3 becomes the text "3", stamped
     * with the current user's info and sent to the room. Returning false lets a Handler using this
     * callback also run its own handleMessage.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        String text = Integer.toString(msg.what);
        Message message = Message.obtain(targetId, conversationType, new GiftMessage(text));
        MessageContent content = message.getContent();
        content.setUserInfo(LiveKitClient.getInstance().getCurrentUser());

        LiveKitClient.getInstance().sendMessage(message);

        return false;
    }

    /**
     * Messages for another room or type are dropped; matching ones go straight into the adapter
     * without the new-message tip.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        Log.d(TAG, "onReceived");
        if (message.getConversationType() != conversationType ||
                !message.getTargetId().equals(targetId)) {
            // do nothing
        } else {
            messageAdapter.addMessage(message);
            messageAdapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * Clicking a chat entry loads that user's profile, which leads to the mute and report dialog.
     */
    private class MessageItemClickListener implements ChatMessageAdapter.ChatAdapterListener {

        @Override
        public void onMessageClick(int userId) {
            Log.d(TAG, "MessageItemClick userId = " + userId);
            loadUserInfo(userId);
        }
    }

    /**
     * Runs on the main thread, so it may touch the adapter and views directly.
     */
    public void onEventMainThread(LiveEvents.MessageReceivedEvent event) {
        Log.d(TAG, "BusEvent.MessageReceived left = " + event.left);

        Message message = event.message;
        MessageContent content = message.getContent();
        // Image notices, recognised by the image host prefix that ImageUploadSuccessCallback puts
        // in their text, are never listed.
        if (content instanceof InformationNotificationMessage
                && ((InformationNotificationMessage) content).getMessage().indexOf("http://img.example/") != -1) {
            return;
        }
        // Any other notice marks the viewer count as stale for refreshIfNeeded; the quit-chatroom
        // notice is counted this way but not shown.
        if (content instanceof InformationNotificationMessage) {
            String messageStr = ((InformationNotificationMessage) content).getMessage();
            this.needsRefresh = true;
            if (messageStr.equals(getResources()
                    .getString(R.string.live_quit_chatroom))) {
                return;
            }
        }
        // The room check compares this screen's own type with CHATROOM, while the message's target
        // id must equal targetId.
        if (targetId.equals(message.getTargetId()) && conversationType == Conversation.ConversationType.CHATROOM) {
            messageAdapter.addMessage(message);
            messageAdapter.notifyDataSetChanged();
            newMessageHint.showNewMessageTip();
        }
    }

    /**
     * Mirrors the received-message handler for this screen's own sends, so a sent message appears
     * only once the send reports back.
     */
    public void onEventMainThread(LiveEvents.MessageSentEvent event) {
        Log.d(TAG, "BusEvent.MessageSent");

        Message message = event.message;
        MessageContent content = message.getContent();
        if (content instanceof InformationNotificationMessage
                && ((InformationNotificationMessage) content).getMessage().indexOf("http://img.example/") != -1) {
            return;
        }

        // Sends to another room, or any send when this screen's type is not CHATROOM, are dropped
        // silently.
        if (!targetId.equals(message.getTargetId()) || conversationType != Conversation.ConversationType.CHATROOM) {
            return;
        }

        // Status 0 is treated as success; any other status shows the send-failed toast and the
        // message is not listed.
        if (event.status == 0) {
            messageAdapter.addMessage(message);
            messageAdapter.notifyDataSetChanged();
            newMessageHint.showNewMessageTip();
        } else {
            showToast(getResources().getString(R.string.live_send_failed));
        }
    }

    private void loadUserInfo(int userId) {
        // The id goes with the request and is stored with its response, so the self check in
        // showProhibitDialog and later report or mute actions refer to the user the dialog shows.
        JSONObject infoJsonObject = new JSONObject();
        try {
            infoJsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.postAccountInfo(infoJsonObject, new UserInfoCallback(userId), new BaseActivity.ErrorToastCallback());
    }

    /**
     * Cannot be dismissed by back or an outside touch, so the user must confirm or cancel.
     */
    final void showReportDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.report_dialog_title);
        builder.setConfirmButton(R.string.dialog_confirm, new ReportConfirmClickListener(this));
        builder.setCancelButton(R.string.dialog_cancel, new ReportCancelClickListener(this));
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reports reportedUserId, the user whose profile UserInfoCallback stored last.
     */
    final void reportUser() {
        JSONObject flagJsonObject = new JSONObject();
        try {
            flagJsonObject.put("userid", reportedUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.postLiveFlag(flagJsonObject, new ReportCallback(), new BaseActivity.ErrorToastCallback());
    }

    /**
     * Unlike reportUser this takes the user id as an argument and sends it together with liveId;
     * MuteCallback then names reportedUser in its toast, so the two are expected to refer to the
     * same user.
     */
    void muteUser(int userId) {
        JSONObject muteJsonObject = new JSONObject();
        try {
            muteJsonObject.put("live_id", liveId);
            muteJsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.postLiveGag(muteJsonObject, new MuteCallback(), new ErrorToastCallback());
    }


    /**
     * Setting the field to null after recycling makes a second call a no-op.
     */
    private void recycleBitmap() {
        if (liveBitmap != null && !liveBitmap.isRecycled()) {
            liveBitmap.recycle();
            liveBitmap = null;
        }
    }

    /**
     * A new picker opens only when no upload is in flight; the previous bitmap is freed before
     * picking.
     */
    private void pickImage() {
        if (imageUploading) {
            showToast("图片正在上传中,不能再次上传！");
        } else {
            recycleBitmap();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Cancelled picks do nothing. Any exception while resolving or reading the file, such as a
     * null cursor or an unreadable path, ends in the same invalid-image toast, and super runs in
     * every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_PICK_IMAGE:
                        Uri selectedImage = data.getData();
                        // The file path comes from the DATA column of the content resolver query.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        String pickPath;
                        try {
                            pickPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        } finally {
                            cursor.close();
                        }
                        // The suffix test is case sensitive: "a.jpg" and "a.png" pass, while
                        // "a.JPG" or "a.jpeg" get the invalid-image toast.
                        if (pickPath.endsWith("jpg") || pickPath.endsWith("png")) {
                            selectedImagePath = pickPath;
                            File file = new File(selectedImagePath);
                            if (file != null) {
                                FileInputStream input = new FileInputStream(file);
                                int length = input.available();
                                input.close();
                                Log.d("selectPicture ", "selectPicture size = " + length);
                                // 5242880 bytes is 5 × 1024 × 1024; a larger file gets the too-big
                                // toast and break leaves the switch without uploading.
                                if (length > 5242880) {
                                    showToast("图片太大无法上传,请选择小于5M的图片再次上传.");
                                    break;
                                }
                                uploadImage();
                            }
                        } else {
                            showToast("请选择jpg或png等有效的图片.");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("请选择jpg或png等有效的图片.");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * imageUploading is set after the request is queued; the callbacks clear it when the request
     * ends either way.
     */
    private void uploadImage() {
        List<ImagePart> imageParts = new ArrayList<ImagePart>();
        imageParts.add(new ImagePart(selectedImagePath, false));
        apiClient.postLiveUploadBatch(imageParts, new ImageUploadSuccessCallback(), new ImageUploadFailCallback());
        imageUploading = true;
        showToast("开始上传图片......");
    }


    /**
     * Loads the remote uploadedImageUrl into liveImage, with listeners receiving the load result
     * and progress.
     */
    final void reloadImage() {
        imageLoader.displayImage(uploadedImageUrl, liveImage, MyApplication.getInstance().getDisplayOptions(),
                new CameraImageLoadListener(this),
                new CameraImageProgressListener(this));
    }

    /**
     * Can be dismissed by back or an outside touch, leaving the image as it is.
     */
    final void showReloadDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.home_live_reload_image);
        builder.setConfirmButton(R.string.dialog_confirm, new ReloadConfirmClickListener(this));
        builder.setCancelButton(R.string.dialog_cancel, new ReloadCancelClickListener(this));
        CustomDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * One listener serves all five controls by dispatching on view id; an id not listed is
     * ignored.
     */
    private class ControlClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.live_close_image:
                    hideLiveView();
                    break;
                case R.id.live_close:
                    showCloseDialog();
                    break;
                case R.id.live_add_image:
                    pickImage();
                    break;
                case R.id.flash:
                    toggleFlash();
                    break;
                case R.id.switch_cam:
                    switchCameraSafely();
                    break;
            }
        }
    }

    /**
     * The count is written with no prefix; the quit panel shows the final total instead.
     */
    private class ViewerCountCallback implements LiveApiClient.CountCallback {
        @Override
        public void onCount(int count) {
            viewCount.setText("" + count);
        }
    }

    /**
     * Fills the quit panel with the total viewer count and duration, shows it, then leaves the
     * chat room.
     */
    private class LiveSummaryCallback implements LiveApiClient.CloseCallback {
        @Override
        public void onClosed(int userTotal, String duration) {
            quitViewCount.setText(userTotal + "人观看");
            quitTime.setText(duration);

            quitLayout.setVisibility(View.VISIBLE);
            quitChatRoom();
        }
    }

    /**
     * Carries the requested id so it is stored with the profile the server returns, before the
     * dialog that uses both opens.
     */
    private class UserInfoCallback implements LiveApiClient.InfoCallback {
        private final int userId;

        UserInfoCallback(int userId) {
            this.userId = userId;
        }

        @Override
        public void onSuccess(UserProfile userInfo) {
            reportedUserId = userId;
            reportedUser = userInfo;
            showProhibitDialog();
        }
    }

    /**
     * Dismisses prohibitDialog, which exists only if showProhibitDialog ran before.
     */
    private class MuteCallback implements LiveApiClient.GagCallback {
        @Override
        public void onSuccess() {
            showToast(reportedUser.getName() + "已被禁言");
            prohibitDialog.dismiss();
        }
    }

    private class ReportCallback implements LiveApiClient.FlagCallback {
        @Override
        public void onSuccess() {
            showToast(getResources().getString(R.string.report_tip));
        }
    }

    /**
     * Builds the image URL from the image host prefix, the returned key and the style suffix, and
     * posts it to the room as a notice, which the chat handlers keep out of the list. The local
     * file is then decoded for display.
     */
    private class ImageUploadSuccessCallback implements LiveApiClient.UploadCallback {
        @Override
        public void onSuccess(String key) {
            uploadedImageUrl = "http://img.example/" + key + NetworkUtils.IMAGE_STYLE_SUFFIX;
            InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(uploadedImageUrl);
            Message message = Message.obtain(targetId, conversationType, informationNotificationMessage);
            LiveKitClient.getInstance().sendMessage(message);
            // First pass reads only the image bounds so the sample size can be chosen before any
            // pixels are loaded.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);
            // The third argument is 1280 × 720 × 4 = 3,686,400; the second pass then decodes with
            // the chosen sample size.
            options.inSampleSize = ImageUtils.computeSampleSize(options, -1, 1280 * 720 * 4);
            options.inJustDecodeBounds = false;
            liveBitmap = BitmapFactory.decodeFile(selectedImagePath, options);
            liveImage.setImageBitmap(liveBitmap);
            showLiveView();
            showToast("图片上传成功.");
            imageUploading = false;
        }
    }

    /**
     * Only clears the flag and reports; selectedImagePath keeps the failed path.
     */
    private class ImageUploadFailCallback implements LiveApiClient.ErrorCallback {
        @Override
        public void onError(String errorCode) {
            showToast("图片上传失败,请重新上传.");
            imageUploading = false;
        }
    }


    /**
     * 3000 ms, that is 3 seconds.
     */
    static final long PERIOD_MS = 3000L;
    /**
     * Set by incoming information notices and cleared by refreshIfNeeded.
     */
    private boolean needsRefresh = false;
    /**
     * Created with the activity on its thread, so timerTask runs on that thread's looper.
     */
    final Handler timerHandler = new Handler();
    final Runnable timerTask = new CameraTimerTask(this);

    /**
     * Removes any pending run of timerTask; called from onPause.
     */
    public void stopTimer() {
        timerHandler.removeCallbacks(timerTask);
    }

    /**
     * Posts timerTask at once; called from onResume.
     */
    public void resumeTimer() {
        timerHandler.post(timerTask);
    }

    /**
     * Clearing the flag before fetching means several notices arriving between two calls lead to a
     * single count request.
     */
    final void refreshIfNeeded() {
        if (needsRefresh) {
            needsRefresh = false;
            fetchViewerCount();
        }
    }
}
