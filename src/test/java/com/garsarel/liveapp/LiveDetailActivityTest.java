/*
 * Checks the live detail screen: each test fetches a live's info from the test server with
 * LiveApiClient, passes it to the screen as the liveInfo extra and reads the screen's fields. The
 * viewer account is signed in before each test so the screen's report call runs for a signed-in
 * user, and the server is stopped after.
 */
package com.garsarel.liveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garsarel.api.LiveApiClient;
import com.garsarel.model.LiveInfo;
import com.garsarel.testing.LiveRooms;
import com.garsarel.testing.TestSupport;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J14: the detail page of a live the list or the map opened, and reporting its host. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {
    private StubServer server;

    @Before
    public void signIn() {
        // A new server for each test, so reports() holds only this test's reports.
        server = TestSupport.startServer();
        LiveRooms.signIn(server, "13800000002");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the page as LiveListFragment does: with the server's /live/info/ answer as its extra. */
    private LiveDetailActivity open(int liveId) throws JSONException {
        // The info comes back on another thread; the one-slot array carries it out of the
        // callback, and the error callback is null, so a failed fetch never fills the slot.
        LiveInfo[] info = new LiveInfo[1];
        new LiveApiClient().postLiveInfo(new JSONObject().put("live_id", liveId), live -> info[0] = live, null);
        TestSupport.waitFor(() -> info[0] != null);
        // The fetched LiveInfo goes in the liveInfo extra, so it must be serializable through an
        // Intent.
        Intent intent = new Intent(MyApplication.getInstance(), LiveDetailActivity.class).putExtra("liveInfo", info[0]);
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
    }

    private static String text(LiveDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLiveAndReportsItsHost() throws JSONException {
        LiveDetailActivity detail = open(17);
        assertEquals("高数期末复习", text(detail, R.id.live_detail_topic));
        assertEquals("林晓", text(detail, R.id.live_detail_user_name));
        assertEquals("华南理工大学数学与应用数学", text(detail, R.id.live_detail_user_school_name));
        assertEquals("中国 · 广州", text(detail, R.id.live_detail_country));
        assertEquals("高数期末复习，欢迎来一起学习交流。", text(detail, R.id.live_detail_description));
        // Live 17 is one whose view count shows, reading 80.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.live_detail_view_count_text).getVisibility());
        assertEquals("80", text(detail, R.id.live_detail_view_count_text));

        // Report then confirm files one report that names both the host, user 1, and live 17.
        detail.findViewById(R.id.live_detail_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> report = server.reports().get(0);
        assertEquals(1, report.get("userid"));
        assertEquals(17, report.get("live_id"));

        // The back control finishes the screen.
        detail.findViewById(R.id.live_detail_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void onlyAnEndedLiveShowsItsViewCount() throws JSONException {
        // Live 9 hides both the count text and its icon.
        LiveDetailActivity upcoming = open(9);
        assertEquals(View.GONE, upcoming.findViewById(R.id.live_detail_view_count_text).getVisibility());
        assertEquals(View.GONE, upcoming.findViewById(R.id.live_detail_view_count_image).getVisibility());
    }
}
