/*
 * Exercises the third home tab from a signed-in session. Each row click is read back as the next
 * started intent, and the target activity is then built from that intent with SigninTest.open,
 * which also checks the intent's target class. Setup signs in, opens home and waits for the
 * current user before any test runs. The wish list test also starts a second local HttpServer that
 * answers every request with one fixed JSON body, to check the all-zero case.
 */
package com.garsarel.liveapp;

import static com.garsarel.liveapp.SigninTest.open;
import static com.garsarel.liveapp.SigninTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.api.LiveApiClient;
import com.garsarel.model.UserProfile;
import com.garsarel.testing.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J19-J21: the "me" tab's rows, settings, feedback and the wish list. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void signInAndOpenHome() {
        server = TestSupport.startServer();
        home = open(signIn(server, "13800000002"), HomeActivity.class);
        TestSupport.waitFor(() -> MyApplication.getInstance().getCurrentUser() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Switching to index 2 creates the fragment tagged tab3; both the fragment and its view appear
     * later, so each is polled before the row is looked up.
     */
    private View meRow(int id) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        Fragment me = home.getSupportFragmentManager().findFragmentByTag("tab3");
        TestSupport.waitFor(() -> me.getView() != null);
        return me.getView().findViewById(id);
    }

    private Intent clickRow(int id) {
        meRow(id).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns
        // what this click started, or null if nothing started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void j19_rowsOpenTheirScreensAndSettingsSaveAndLogout() throws Exception {
        assertEquals(FeedbackActivity.class.getName(), clickRow(R.id.my_feedback).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), clickRow(R.id.my_about).getComponent().getClassName());
        assertEquals(MoreActivity.class.getName(), clickRow(R.id.my_more).getComponent().getClassName());
        Intent settings = clickRow(R.id.my_setting);
        // Settings is opened with isSetting true; the sign-in flow for a new number opens the same
        // screen with it false.
        assertTrue(settings.getBooleanExtra("isSetting", false));

        EidtUserInfoActivity edit = open(settings, EidtUserInfoActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.user_info_name);
        assertEquals("陈默", name.getText().toString());
        assertEquals("男", ((TextView) edit.findViewById(R.id.user_info_sex)).getText().toString());
        // Saving a new name updates the app's current user and the server's record; the record is
        // read back through postAccountInfo with the stored IM user id, and the empty error
        // callback means only success ends the wait.
        name.setText("陈默默");
        edit.findViewById(R.id.setting_save).performClick();
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("陈默默", MyApplication.getInstance().getCurrentUser().getName());
        UserProfile[] stored = new UserProfile[1];
        JSONObject request = new JSONObject().put("userid", MyApplication.getInstance().getPreferences().getImUserId());
        new LiveApiClient().postAccountInfo(request, user -> stored[0] = user, code -> { });
        TestSupport.waitFor(() -> stored[0] != null);
        assertEquals("陈默默", stored[0].getName());

        edit = open(settings, EidtUserInfoActivity.class);
        // In settings mode, checked_right logs out by starting login with the new-task and
        // clear-task flags, so the old back stack is dropped.
        edit.findViewById(R.id.checked_right).performClick();
        Intent login = shadowOf(edit).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void j20_feedbackRefusesEmptyThenSendsAndCloses() {
        FeedbackActivity feedback = open(clickRow(R.id.my_feedback), FeedbackActivity.class);
        View commit = feedback.findViewById(R.id.text_commit);
        // An empty submit only toasts and sends nothing to the server.
        commit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.text_feedback_content)).setText("地图上的直播太少");
        ((EditText) feedback.findViewById(R.id.text_feedback_contact)).setText("qq 12345");
        // With both fields filled, the submit posts content and contact, toasts and finishes.
        commit.performClick();
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("地图上的直播太少", server.feedback().get(0).get("content"));
        assertEquals("qq 12345", server.feedback().get(0).get("contact"));
    }

    @Test
    public void feedbackWarnsOnLongTexts() {
        FeedbackActivity feedback = open(clickRow(R.id.my_feedback), FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.text_feedback_content)).setText(new String(new char[50]).replace('\0', '字'));
        assertEquals("字数不能超过50个.", ShadowToast.getTextOfLatestToast());
        EidtUserInfoActivity edit = open(clickRow(R.id.my_setting), EidtUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.user_info_name)).setText("一二三四五六七八九十一二三四五");
        assertEquals("字数不能超过50个.", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.user_info_name)).setText("一二三四五六七八九十一二三四五六");
        assertEquals("昵称不能超过16个字符.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j21_wishListShowsBarsAndAddsWishesByNameOrRow() throws Exception {
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class, clickRow(R.id.my_more)).setup();
        // The screen is given window focus before its wish panel is expected to become visible.
        controller.windowFocusChanged(true);
        MoreActivity more = controller.get();
        TestSupport.waitFor(() -> more.findViewById(R.id.more_wish).getVisibility() == View.VISIBLE);
        assertEquals("清华大学", ((TextView) more.findViewById(R.id.top1_name)).getText().toString());
        assertEquals("3", ((TextView) more.findViewById(R.id.top5_num)).getText().toString());
        // Bars scale by count against the top bar; the expected ratios mean counts of 12, 10 and
        // 3, so a 600-wide top bar gives 600*10/12 = 500 for the second and 600*3/12 = 150 for the
        // fifth.
        int top1 = more.findViewById(R.id.top1_progress).getLayoutParams().width;
        assertTrue(top1 > 0);
        assertEquals(top1 * 10 / 12, more.findViewById(R.id.top2_progress).getLayoutParams().width);
        assertEquals(top1 * 3 / 12, more.findViewById(R.id.top5_progress).getLayoutParams().width);

        int toasts = ShadowToast.shownToastCount();
        ((EditText) more.findViewById(R.id.more_search)).setText(" 南京大学 ");
        more.findViewById(R.id.more_action).performClick();
        TestSupport.waitFor(() -> server.wishCount("南京大学") == 1);
        // Tapping the second bar adds a wish for its school, taking it from 10 to 11.
        more.findViewById(R.id.top2).performClick();
        TestSupport.waitFor(() -> server.wishCount("北京大学") == 11);
        // Both adds toast; the latest toast uses a custom view that contains llToast.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast.getView().findViewById(R.id.llToast));
        assertFalse(more.isFinishing());

        // A second local server answering every request with zero counts; the screen built next is
        // expected to read from it.
        HttpServer noWishes = TestSupport.answerAll("{\"error_code\":\"0\",\"wishes\":["
                + "{\"school\":\"清华大学\",\"num\":0},{\"school\":\"北京大学\",\"num\":0}]}");
        MoreActivity empty = Robolectric.buildActivity(MoreActivity.class).setup().windowFocusChanged(true).get();
        TestSupport.waitFor(() -> empty.findViewById(R.id.more_wish).getVisibility() == View.VISIBLE);
        noWishes.stop(0);
        // With every count zero, the second bar's width is 0.
        assertEquals(0, empty.findViewById(R.id.top2_progress).getLayoutParams().width);
    }
}
