/*
 * Tests the live broadcast flow against a stub server that each test starts and stops.
 * tapLiveButton signs a number in, opens HomeActivity and taps its live button. For the anchor,
 * openRoom takes the intent that home starts, reads the room id and live id from its data URI, and
 * builds CameraActivity from it. openRoom then waits until the room holds the join notice. Tests
 * act from outside through the server: sendToRoom injects messages as user 2, and post calls the
 * API. They inspect results through the server's category, reports and gag state, and through the
 * screen's views, dialogs and toasts. The room and liveId fields set by openRoom are shared with
 * every later step.
 */
package com.garsarel.liveapp;

import static com.garsarel.testing.LiveRooms.chatRows;
import static com.garsarel.testing.LiveRooms.post;
import static com.garsarel.testing.LiveRooms.roomTexts;
import static com.garsarel.testing.LiveRooms.send;
import static com.garsarel.testing.LiveRooms.signIn;
import static com.garsarel.testing.LiveRooms.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garsarel.testing.MediaTable;
import com.garsarel.testing.TestSupport;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J7-J11: starting a live from the home screen and the broadcaster's room. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private static final String ANCHOR = "13800000001"; // 林晓, role 1
    private static final String VIEWER = "13800000002"; // 陈默, role 0
    /**
     * These message type names are passed to sendToRoom. TEXT messages appear as chat rows, and
     * NOTICE messages carry a "message" field.
     */
    private static final String TEXT = "io.rong.message.TextMessage";
    private static final String NOTICE = "io.rong.message.InformationNotificationMessage";

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private StubServer server;
    private HomeActivity home;
    /**
     * Only openRoom sets room and liveId. Tests that never open a room leave them null and 0.
     */
    private String room;
    private int liveId;

    @Before
    public void setUp() {
        // A fresh server per test, stopped in tearDown, keeps lives, reports and gags from leaking
        // between tests.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void j7_anchorsLiveButtonStartsLiveAndOpensItsRoom() {
        CameraActivity camera = openRoom().get();
        // The category the server holds for this live right after the start; j11 checks it changes
        // to 3 after close.
        assertEquals(1, server.category(liveId));
        assertEquals("林晓", text(camera, R.id.live_user_name));
        // Right after opening, the room holds exactly one message: the join notice formatted with
        // the anchor's display name.
        assertEquals(Collections.singletonList(app.getString(R.string.live_join_chatroom, "林晓")), roomTexts(server, room));
    }

    @Test
    public void j7_nonAnchorGetsTheContactDialog() {
        tapLiveButton(VIEWER);
        // For a non-anchor, the dialog appears asynchronously, and home starts no activity.
        TestSupport.waitFor(() -> dialogText(R.id.title) != null);
        assertEquals(app.getString(R.string.home_contact_us_title), dialogText(R.id.title));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void j8_streamCountChatAndPauseResumeNotices() throws Exception {
        ActivityController<CameraActivity> controller = openRoom();
        CameraActivity camera = controller.get();
        TestSupport.waitFor(() -> camera.streaming);
        TestSupport.waitFor(() -> text(camera, R.id.live_view_count).equals("0"));

        // The viewer's view is registered on the server only. The screen keeps showing "0" until
        // the count is fetched again.
        post(server, VIEWER, "/live/view/", "{\"live_id\":" + liveId + "}");
        server.sendToRoom(2, room, NOTICE, "{\"message\":\"陈默加入直播间\"}");
        // This notice's text equals the app's own quit string, which the later assertion expects
        // never to appear as a chat row.
        server.sendToRoom(2, room, NOTICE, "{\"message\":\"" + app.getString(R.string.live_quit_chatroom) + "\"}");
        server.sendToRoom(2, room, TEXT, "{\"content\":\"主播好\"}");
        send(camera, "欢迎");
        TestSupport.waitFor(() -> chatRows(camera).contains("主播好") && chatRows(camera).contains("欢迎"));
        // Sending clears the input box.
        assertEquals("", text(camera, R.id.rc_edit_text));
        // a notice marks the count stale; the timer fetches it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CameraActivity.PERIOD_MS));
        TestSupport.waitFor(() -> text(camera, R.id.live_view_count).equals("1"));
        // each message listed once; the quit notice not at all
        assertEquals(sorted(List.of(app.getString(R.string.live_join_chatroom, "林晓"), "陈默加入直播间", "主播好", "欢迎")), sorted(chatRows(camera)));

        // A pause followed by a resume must leave both the pause notice and the resume notice in
        // the room.
        controller.pause();
        controller.resume();
        TestSupport.waitFor(() -> roomTexts(server, room).contains(app.getString(R.string.live_resume)));
        assertTrue(roomTexts(server, room).contains(app.getString(R.string.live_pause)));

        // a destroyed room takes no more of the room's messages
        controller.pause().stop().destroy();
        server.sendToRoom(2, room, TEXT, "{\"content\":\"还在吗\"}");
        // For one second of real time, the main looper is idled every 20 ms so messages arriving
        // off the main thread get a chance to be posted. The assertion then shows none of them
        // reached the chat list.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(chatRows(camera).contains("还在吗"));
    }

    @Test
    public void j9_pickedJpgIsUploadedNoticedAndPreviewed() throws Exception {
        CameraActivity camera = openRoom().get();
        // file() makes a file of exactly the given length without writing any data, so 2048 bytes
        // is a small valid size.
        pick(camera, file("share.jpg", 2048));
        TestSupport.waitFor(() -> camera.findViewById(R.id.live_image).getVisibility() == View.VISIBLE);
        assertEquals("图片上传成功.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, camera.findViewById(R.id.live_close).getVisibility());
        // After the join notice, the second room message is the uploaded image's URL. It is not
        // added to the anchor's own chat list.
        TestSupport.waitFor(() -> roomTexts(server, room).size() == 2);
        assertTrue(roomTexts(server, room).get(1).startsWith("http://img.example/upload/1.jpg"));
        assertFalse(chatRows(camera).contains(roomTexts(server, room).get(1)));

        camera.findViewById(R.id.live_close_image).performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.live_image).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.live_close).getVisibility());
    }

    @Test
    public void j9_gifAndPictureOver5MbAreRefused() throws Exception {
        CameraActivity camera = openRoom().get();
        pick(camera, file("moving.gif", 2048));
        assertEquals("请选择jpg或png等有效的图片.", ShadowToast.getTextOfLatestToast());
        // The size limit is inclusive: 5 * 1024 * 1024 = 5,242,880 bytes is accepted and starts
        // the upload, while one byte more is refused.
        pick(camera, file("huge.jpg", 5 * 1024 * 1024 + 1));
        assertEquals("图片太大无法上传,请选择小于5M的图片再次上传.", ShadowToast.getTextOfLatestToast());
        pick(camera, file("limit.png", 5 * 1024 * 1024));
        assertEquals("开始上传图片......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j10_chatUsersProfileMuteAndReportButNoneForOneself() {
        CameraActivity camera = openRoom().get();
        // A message from user 2 becomes a chat row. Tapping it opens a profile dialog with that
        // user's name.
        server.sendToRoom(2, room, TEXT, "{\"content\":\"主播好\"}");
        TestSupport.waitFor(() -> chatRows(camera).contains("主播好"));
        tapRow(camera, "主播好");
        TestSupport.waitFor(() -> "陈默".equals(dialogText(R.id.live_dialog_user_name)));
        Dialog profile = dialog();

        // Report asks for confirmation first. After confirming, the server holds one report whose
        // userid is 2.
        profile.findViewById(R.id.live_dialog_Report).performClick();
        dialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(() -> server.reports().size() == 1);
        assertEquals(2, server.reports().get(0).get("userid"));

        // Muting from the profile dialog dismisses it, marks user 2 as gagged for this live on the
        // server, and shows a toast.
        profile.findViewById(R.id.live_prohibit).performClick();
        TestSupport.waitFor(() -> !profile.isShowing());
        assertTrue(server.isGagged(liveId, 2));
        assertEquals("陈默已被禁言", ShadowToast.getTextOfLatestToast());

        send(camera, "欢迎");
        TestSupport.waitFor(() -> chatRows(camera).contains("欢迎"));
        // Tapping the anchor's own message opens a new dialog. Its mute and report buttons are
        // GONE.
        tapRow(camera, "欢迎");
        TestSupport.waitFor(() -> dialog() != profile && "林晓".equals(dialogText(R.id.live_dialog_user_name)));
        assertEquals(View.GONE, dialog().findViewById(R.id.live_prohibit).getVisibility());
        assertEquals(View.GONE, dialog().findViewById(R.id.live_dialog_Report).getVisibility());
    }

    @Test
    public void j11_closeShowsSummaryLeavesRoomAndBackFinishes() {
        CameraActivity camera = openRoom().get();
        TestSupport.waitFor(() -> camera.streaming);
        // Back only asks; cancelling keeps the live on
        camera.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(camera.isFinishing());
        assertEquals(1, server.category(liveId));
        // volume keys are left to the system
        assertFalse(camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // Close asks first. After confirming, the summary panel shows, streaming stops and the
        // category becomes 3. The panel shows "0人观看" ("0 people watching") and a duration of
        // two-digit hours, minutes and seconds, and the quit notice reaches the room.
        camera.findViewById(R.id.live_close).performClick();
        dialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(() -> camera.findViewById(R.id.live_quit).getVisibility() == View.VISIBLE);
        assertFalse(camera.streaming);
        assertEquals(3, server.category(liveId));
        assertEquals("0人观看", text(camera, R.id.live_quit_view_count));
        assertTrue(text(camera, R.id.live_quit_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        TestSupport.waitFor(() -> roomTexts(server, room).contains(app.getString(R.string.live_quit_chatroom)));

        Dialog closeDialog = dialog();
        // Once the summary is showing, back opens no new dialog: the latest dialog is still the
        // dismissed close confirmation.
        camera.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog() == closeDialog && !closeDialog.isShowing());
        camera.findViewById(R.id.live_quit_back).performClick();
        assertTrue(camera.isFinishing());
    }

    /** Logs the number in as the login screen leaves it, opens the home screen and taps its live button. */
    private void tapLiveButton(String mobile) {
        // signIn comes from LiveRooms and logs the number in as the login screen would.
        signIn(server, mobile);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The current user is filled in asynchronously after the home screen starts.
        TestSupport.waitFor(() -> app.getCurrentUser() != null);
        home.findViewById(R.id.home_live).performClick();
    }

    /** J7 for the anchor: the room HomeActivity starts, once its join notice is sent. */
    private ActivityController<CameraActivity> openRoom() {
        tapLiveButton(ANCHOR);
        // Home starts the room only after its server call returns, so the test polls rather than
        // reading the intent at once.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The room id and live id travel as query parameters of the intent's data URI. parseInt
        // throws if liveId is absent or not a number.
        room = intent.getData().getQueryParameter("targetId");
        liveId = Integer.parseInt(intent.getData().getQueryParameter("liveId"));
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        // Waiting for the join notice means every test starts with exactly one room message.
        TestSupport.waitFor(() -> roomTexts(server, room).size() == 1);
        return controller;
    }

    /** Opens the action menu, taps "share picture" and answers the picker with the file. */
    private void pick(CameraActivity camera, File file) {
        camera.findViewById(R.id.fab_expand_menu_button).performClick();
        camera.findViewById(R.id.live_add_image).performClick();
        // The provider is registered again on every pick. The inserted row stores the file path in
        // DATA under a URI ending in the file name, so a lookup of that URI can find the path.
        Robolectric.setupContentProvider(MediaTable.class, MediaStore.AUTHORITY);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getName());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        app.getContentResolver().insert(uri, row);
        // This pops the pending start-for-result, checks that it is a pick request, and answers it
        // with RESULT_OK and the row's URI.
        Intent picker = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling runs the work posted while the result is handled, such as the toast the caller
        // reads next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File file(String name, long length) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength extends the file to the requested size without writing its contents.
            out.setLength(length);
        }
        return file;
    }

    private static List<String> sorted(List<String> texts) {
        // Sorting a copy leaves the caller's list untouched, which may be an immutable List.of.
        List<String> copy = new ArrayList<>(texts);
        Collections.sort(copy);
        return copy;
    }

    private static Dialog dialog() {
        // Returns the most recently created dialog, even after it has been dismissed; tests check
        // isShowing separately.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest dialog's view, or null while that dialog has none. */
    private static String dialogText(int id) {
        TextView view = dialog() == null ? null : (TextView) dialog().findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
