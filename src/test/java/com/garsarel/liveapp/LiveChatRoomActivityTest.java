/*
 * Drives the viewer's side of a live room through Robolectric against a local test server. Each
 * test signs the viewer in, opens the home list, taps a live row and builds the room activity from
 * the intent the list started. It then pushes room messages and HTTP calls through the server and
 * checks what the room shows. openRoom fills the shared fields room, liveId, home and
 * roomController, so a test must call it before reading them. Dialog and toast checks read
 * Robolectric's shadow lists, so they see the latest dialog or toast shown anywhere in the test,
 * not only in the room.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garsarel.api.LiveApiClient;
import com.garsarel.listview.XListView;
import com.garsarel.testing.TestSupport;
import com.garsarel.utils.StreamUrls;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** J17-J18: the viewer's room of live 1 (host 林晓, user 1), opened from the live list by 陈默 (user 2). */
@RunWith(RobolectricTestRunner.class)
public class LiveChatRoomActivityTest {
    /**
     * Account numbers known to the test server; VIEWER is the one openRoom signs in, and HOST owns
     * the room's live.
     */
    private static final String HOST = "13800000001";
    private static final String VIEWER = "13800000002";
    private static final String OTHER = "13800000003"; // 周扬, user 3
    /**
     * Message type names passed to sendToRoom; they decide whether the room treats a message as a
     * chat text or as a notice.
     */
    private static final String TEXT = "io.rong.message.TextMessage";
    private static final String NOTICE = "io.rong.message.InformationNotificationMessage";

    /**
     * Used to read the app's own strings, so assertions follow the resource text.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener installed in setUp, in creation order, so index 0 is the first
     * player the room made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The fields below are set by openRoom and read by the tests and helpers after it.
     */
    private StubServer server;
    private HomeActivity home;
    private ActivityController<LiveChatRoomActivity> roomController;
    private String room;
    private int liveId;

    @Before
    public void setUp() {
        // A new server for each test; the tests read its counts, reports and room texts after
        // driving the screens.
        server = TestSupport.startServer();
        // The create listener is static on ShadowMediaPlayer; it records each player's shadow so a
        // test can check its data source and state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void j17_streamChatCountPictureNoticesAndTheHostsClose() throws Exception {
        LiveChatRoomActivity viewer = openRoom();
        // The room's first player must already point at the stream URL built for this liveId, and
        // be started, once setup returns.
        assertEquals(DataSource.toDataSource(StreamUrls.buildLiveUrl(liveId)), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The host's name and the count arrive after setup on other threads, so they are polled
        // rather than read once.
        TestSupport.waitFor(() -> text(viewer, R.id.live_user_name).equals("林晓"));
        TestSupport.waitFor(() -> !text(viewer, R.id.live_view_count).isEmpty());
        assertEquals(String.valueOf(server.viewerCount(liveId)), text(viewer, R.id.live_view_count));

        // another viewer comes in: its notice marks the count stale and the timer fetches it again
        post(server, OTHER, "/live/view/", "{\"live_id\":" + liveId + "}");
        // sendToRoom's first argument is the sender's user id: user 3 announces joining, then user
        // 1, the host, sends a text and the pause and resume notices built from the app's strings.
        server.sendToRoom(3, room, NOTICE, "{\"message\":\"周扬 加入了直播间\"}");
        server.sendToRoom(1, room, TEXT, "{\"content\":\"欢迎大家\"}");
        server.sendToRoom(1, room, NOTICE, notice(app.getString(R.string.live_pause)));
        server.sendToRoom(1, room, NOTICE, notice(app.getString(R.string.live_resume)));
        // Only the last message is awaited; the next assertion then expects the three earlier ones
        // to be listed as well.
        TestSupport.waitFor(() -> chatRows(viewer).contains(app.getString(R.string.live_resume)));
        assertTrue(chatRows(viewer).containsAll(List.of("周扬 加入了直播间", "欢迎大家", app.getString(R.string.live_pause))));
        // Advancing the main looper by one PERIOD_MS lets the room's timer fire once, so the count
        // is fetched again and should catch up with the view posted above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveChatRoomActivity.PERIOD_MS));
        TestSupport.waitFor(() -> text(viewer, R.id.live_view_count).equals(String.valueOf(server.viewerCount(liveId))));

        // the host's picture notice swaps the room's info for the picture, not listed in the chat
        String picture = "http://img.example/" + upload() + "@2208h_1242w_1e_1o_1l";
        server.sendToRoom(1, room, NOTICE, notice(picture));
        TestSupport.waitFor(() -> viewer.findViewById(R.id.live_image).getVisibility() == View.VISIBLE);
        // While the picture shows, the close button is hidden; closing the picture brings the
        // close button back and hides the picture.
        assertEquals(View.GONE, viewer.findViewById(R.id.live_close).getVisibility());
        assertFalse(chatRows(viewer).contains(picture));
        viewer.findViewById(R.id.live_close_image).performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.live_image).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.live_close).getVisibility());

        // the host ends the live: the quit panel, the viewer's quit notice, back finishes
        post(server, HOST, "/live/close/", "{\"live_id\":" + liveId + "}");
        TestSupport.waitFor(() -> viewer.findViewById(R.id.live_quit).getVisibility() == View.VISIBLE);
        assertEquals("林晓", text(viewer, R.id.live_quit_user_name));
        // The panel's count is digits followed by the watched-count suffix, whatever the number
        // is.
        assertTrue(text(viewer, R.id.live_quit_view_count).matches("\\d+人观看"));
        // The viewer posts its own quit notice to the room, which the server keeps in the room's
        // history.
        TestSupport.waitFor(() -> roomTexts(server, room).contains(app.getString(R.string.live_quit_chatroom)));
        // Back is swallowed while the quit panel shows; only the panel's own back button finishes
        // the activity.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(viewer.isFinishing());
        viewer.findViewById(R.id.live_quit_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void j17_ownCloseAsksThenReportsCloseViewAndLeaves() {
        LiveChatRoomActivity viewer = openRoom();
        // Read before leaving so the close-view call can be checked as a drop of exactly one.
        int viewers = server.viewerCount(liveId);
        // Back only opens the confirm dialog; cancelling it keeps the room open.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(viewer.isFinishing());
        // volume keys are left to the system
        assertFalse(viewer.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        viewer.findViewById(R.id.live_close).performClick();
        dialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(viewer::isFinishing);
        assertEquals(viewers - 1, server.viewerCount(liveId));
        // Leaving by choice never shows the panel reserved for a host-ended live.
        assertEquals(View.GONE, viewer.findViewById(R.id.live_quit).getVisibility());
        TestSupport.waitFor(() -> roomTexts(server, room).contains(app.getString(R.string.live_quit_chatroom)));
    }

    @Test
    public void j18_reportHostAndChatUserNoneForOneselfMutedViewerRefused() throws Exception {
        LiveChatRoomActivity viewer = openRoom();
        // Tapping the host's avatar opens a user dialog; Report then confirm files a report naming
        // user 1.
        viewer.findViewById(R.id.live_user_image).performClick();
        dialog().findViewById(R.id.live_dialog_Report).performClick();
        dialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(() -> app.getString(R.string.report_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.reports().get(0).get("userid"));

        server.sendToRoom(3, room, TEXT, "{\"content\":\"我是周扬\"}");
        TestSupport.waitFor(() -> chatRows(viewer).contains("我是周扬"));
        // tapRow opens the dialog of the row's sender; the name is polled because the dialog's
        // content fills in after it shows.
        tapRow(viewer, "我是周扬");
        TestSupport.waitFor(() -> "周扬".equals(dialogUserName()));
        // In another user's dialog, the prohibit button followed by confirm also files a report,
        // here naming user 3.
        dialog().findViewById(R.id.live_prohibit).performClick();
        dialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(() -> server.reports().size() == 2);
        assertEquals(3, server.reports().get(1).get("userid"));

        send(viewer, "主播好");
        TestSupport.waitFor(() -> chatRows(viewer).contains("主播好"));
        // A successful send clears the input box.
        assertEquals("", text(viewer, R.id.rc_edit_text));
        tapRow(viewer, "主播好");
        TestSupport.waitFor(() -> "陈默".equals(dialogUserName()));
        Dialog own = dialog();
        // A viewer's own dialog hides the prohibit button, and live_back dismisses the dialog.
        assertEquals(View.GONE, own.findViewById(R.id.live_prohibit).getVisibility());
        own.findViewById(R.id.live_back).performClick();
        assertFalse(own.isShowing());

        // The host gags user 2, the signed-in viewer; the next send must fail with the prohibit
        // toast and stay out of the chat.
        post(server, HOST, "/live/gag/", "{\"live_id\":" + liveId + ",\"userid\":2}");
        send(viewer, "我被禁言了吗");
        TestSupport.waitFor(() -> app.getString(R.string.live_send_failed_prohibit).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chatRows(viewer).contains("我被禁言了吗"));
    }

    @Test
    public void secondRoomShowsTheHostsFirstLineAndOffersOneReloadOfABrokenPicture() throws InterruptedException {
        // The first room is left and its controller driven through pause, stop and destroy, so its
        // activity has ended before the second one opens.
        LiveChatRoomActivity left = openRoom();
        left.findViewById(R.id.live_close).performClick();
        dialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(left::isFinishing);
        roomController.pause().stop().destroy();

        // the list's second live, live 2 of 周扬 (user 3)
        LiveChatRoomActivity viewer = openRoom(1);
        assertEquals(2, liveId);
        server.sendToRoom(3, room, TEXT, "{\"content\":\"欢迎新朋友\"}");
        // This picture notice is expected to fail to load, so the room should offer a reload
        // instead of showing it.
        server.sendToRoom(3, room, NOTICE, notice("http://img.example/upload/none.jpg"));
        TestSupport.waitFor(() -> chatRows(viewer).contains("欢迎新朋友") && reloadOffers() > 0);
        // Idles the main looper for one real second with 20 ms sleeps, so load failures posted
        // back from other threads are processed; any extra reload offer would show up within this
        // window.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one reload offer, and the picture view stays hidden.
        assertEquals(1, reloadOffers());
        assertEquals(app.getString(R.string.home_live_reload_image), text(dialog(), R.id.message));
        assertEquals(View.GONE, viewer.findViewById(R.id.live_image).getVisibility());
        Dialog first = dialog();
        // Confirming the reload makes a different dialog appear, told apart from the first by
        // object identity; cancelling then closes it.
        first.findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(() -> dialog() != first && dialog().isShowing());
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog().isShowing());
    }

    /** J13 as the viewer does it: the first running live in the list, once its join notice is sent. */
    private LiveChatRoomActivity openRoom() {
        // Every stream source reports a one-hour duration and no preparation delay, so a player
        // can reach STARTED at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        signIn(server, VIEWER);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        XListView list = home.findViewById(R.id.myListView);
        // Waits for the current user to load and for the list to hold at least one row beyond its
        // headers.
        TestSupport.waitFor(() -> app.getCurrentUser() != null && list.getChildCount() > list.getHeaderViewsCount());
        return openRoom(0);
    }

    /** Taps the home list's row and opens the room it starts, once the viewer's join notice is sent. */
    private LiveChatRoomActivity openRoom(int row) {
        XListView list = home.findViewById(R.id.myListView);
        // ListView children cover only visible rows, so the child index is the adapter position
        // minus the first visible one; with one header and no scrolling, row 1 is child 2.
        list.getChildAt(list.getHeaderViewsCount() + row - list.getFirstVisiblePosition()).performClick();
        // One-slot array so the lambda can store the intent; the poll ends once the list has
        // started the room.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        // targetId names the chat room and liveId the live; both are query parameters of the
        // started intent's data URI.
        room = next[0].getData().getQueryParameter("targetId");
        liveId = Integer.parseInt(next[0].getData().getQueryParameter("liveId"));
        roomController = Robolectric.buildActivity(LiveChatRoomActivity.class, next[0]).setup();
        // Returns only after the server's room history holds the viewer's join text, so later
        // message checks start after the join.
        TestSupport.waitFor(() -> roomTexts(server, room).contains("陈默 加入了直播间"));
        return roomController.get();
    }

    /** How many dialogs offered to reload the host's picture. */
    private int reloadOffers() {
        int offers = 0;
        // Walks every dialog shown in the test, open or dismissed, so repeated offers each count;
        // dialogs without a message view are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(R.id.message);
            if (message != null && message.getText().toString().equals(app.getString(R.string.home_live_reload_image))) {
                offers++;
            }
        }
        return offers;
    }

    /** The host's picture, uploaded as the broadcaster's room does; answers its file path. */
    private String upload() throws Exception {
        // Writes an 8x8 black PNG to the cache dir and posts it; success stores the file path and
        // failure stores "error " plus the code, so the wait ends either way and a failure shows
        // up in the returned text.
        File png = new File(app.getCacheDir(), "share.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        String[] path = new String[1];
        new LiveApiClient().postLiveUpload("file", png, filePath -> path[0] = filePath, code -> path[0] = "error " + code);
        TestSupport.waitFor(() -> path[0] != null);
        return path[0];
    }

    private static String notice(String text) {
        // Building the JSON from a map escapes any quotes in the text, which string concatenation
        // would not.
        return new JSONObject(Map.of("message", text)).toString();
    }

    private static Dialog dialog() {
        // The latest dialog shown, which may already have been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogUserName() {
        TextView name = dialog().findViewById(R.id.live_dialog_user_name);
        // Null when the latest dialog has no name view, so a poll keeps going until the user
        // dialog is the latest one.
        return name == null ? null : name.getText().toString();
    }

    /**
     * Casts to TextView, so the id must name a TextView or a subclass such as EditText.
     */
    private static String text(LiveChatRoomActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
