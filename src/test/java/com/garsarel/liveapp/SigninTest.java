/*
 * Walks the login, profile and home screens in Robolectric against a local test server. The static
 * helpers signIn and open are also used by other tests: signIn fills the login form, requests a
 * code, reads back the code the server recorded for that number and submits it, returning the
 * intent login started. open checks that intent's target class before building that activity.
 * Timing checks advance the main looper by virtual time rather than sleeping.
 */
package com.garsarel.liveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.garsarel.testing.TestSupport;
import com.garsarel.view.BackBar;
import com.garsarel.viewpager.fragment.FragmentHome;
import com.garsarel.viewpager.fragment.FragmentMy;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J2-J6: from the login screen to the home screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SigninTest {
    /**
     * The known host account; signing in with it leads home, while numbers not yet known lead to
     * the profile screen.
     */
    static final String ANCHOR = "13800000001";
    private StubServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Asks for a code on the login screen and logs in with it; answers the screen started next. */
    static Intent signIn(StubServer server, String mobile) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText(mobile);
        login.findViewById(R.id.login_code).performClick();
        // lastCaptcha stays null until the server has received the code request, so the poll waits
        // for the network call.
        TestSupport.waitFor(() -> server.lastCaptcha(mobile) != null);
        ((EditText) login.findViewById(R.id.login_password)).setText(server.lastCaptcha(mobile));
        login.findViewById(R.id.login_login).performClick();
        // Login finishes itself on success; the started intent is read only after that.
        TestSupport.waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails the calling test before any activity is built when the intent targets another
        // class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void j2_codeRequestCountsDownAndEmptyPhoneIsRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TextView code = (TextView) login.findViewById(R.id.login_code);
        code.performClick();
        // Without a number the button stays enabled and only toasts.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isEnabled());

        ((EditText) login.findViewById(R.id.login_account)).setText("13800000002");
        code.performClick();
        // The countdown starts on the click, before the server replies, and disables the button.
        assertEquals("60秒后重发", code.getText().toString());
        assertFalse(code.isEnabled());
        TestSupport.waitFor(() -> server.lastCaptcha("13800000002") != null);
        // After 5 virtual seconds the label reads 54 or 55, depending on whether the tick at that
        // boundary has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(code.getText().toString().matches("5[45]秒后重发"));
        // Another 60 seconds runs past the 60-second countdown, restoring the original label and
        // the enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void j2_serverRefusalStopsTheCountdown() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TextView code = (TextView) login.findViewById(R.id.login_code);
        ((EditText) login.findViewById(R.id.login_account)).setText("1380000");
        code.performClick();
        TestSupport.waitFor(code::isEnabled);
        assertEquals("获取验证码", code.getText().toString());
        assertEquals("您输入的手机号码格式不对", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j3_knownUserGoesHomeAndNewNumberToProfile() {
        assertEquals(HomeActivity.class.getName(), signIn(server, ANCHOR).getComponent().getClassName());
        // A number not yet known goes to the profile screen with isSetting false, and the number
        // is kept in preferences.
        Intent profile = signIn(server, "13912345678");
        assertEquals(EidtUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertFalse(profile.getBooleanExtra("isSetting", true));
        assertEquals("13912345678", MyApplication.getInstance().getPreferences().getUserPhone());
    }

    @Test
    public void j3_emptyFieldsAndWrongCodeAreRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText account = (EditText) login.findViewById(R.id.login_account);
        View button = login.findViewById(R.id.login_login);
        button.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        account.setText(ANCHOR);
        button.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.login_code).performClick();
        TestSupport.waitFor(() -> server.lastCaptcha(ANCHOR) != null);
        ((EditText) login.findViewById(R.id.login_password)).setText("0" + server.lastCaptcha(ANCHOR));
        button.performClick();
        TestSupport.waitFor(() -> "您输入的验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves login open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j4_eachLinkOpensItsPage() {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        Activity about = Robolectric.setupActivity(AboutActivity.class);
        // Each row holds the starting screen, the link's view id, the expected page title and the
        // URL its web view should load; the login and about links use different hosts.
        Object[][] links = {
                {login, R.id.login_privacy_policy, "隐私政策", "http://live-api.example/live/privacy/?request_type=1"},
                {login, R.id.login_terms_of_service, "服务条款", "http://live-api.example/live/privacy/?request_type=2"},
                {about, R.id.about_copyright, "版权声明", "http://live-server-api.example/live/privacy/?request_type=3"},
                {about, R.id.about_app, "关于应用", "http://live-server-api.example/live/privacy/?request_type=4"},
                {about, R.id.about_contact, "联系我们", "http://live-server-api.example/live/privacy/?request_type=5"}};
        for (Object[] link : links) {
            Activity from = (Activity) link[0];
            from.findViewById((Integer) link[1]).performClick();
            // open asserts each link starts PrivacyActivity.
            PrivacyActivity page = open(shadowOf(from).getNextStartedActivity(), PrivacyActivity.class);
            BackBar bar = (BackBar) page.findViewById(R.id.title_bar);
            assertEquals(link[2], ((TextView) bar.getTitleView()).getText().toString());
            assertEquals(link[3], shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadedUrl());
            // The title bar's left view is the back control and finishes the page.
            bar.getLeftView().performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void j5_firstProfileUploadsAvatarSavesNameAndSexThenGoesHome() throws Exception {
        EidtUserInfoActivity edit = open(signIn(server, "13912345679"), EidtUserInfoActivity.class);
        ShadowActivity shadow = shadowOf(edit);
        // The avatar tap shows a popup; its photo item starts an ACTION_PICK for a result.
        edit.findViewById(R.id.user_info_image).performClick();
        View popup = shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.item_popupwindows_photo).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content URI makes the screen start a crop for a result next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Returning a 300x300 bitmap in the data extra starts the upload, which shows a dialog
        // until it ends; waiting for that dialog to close waits for the upload.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Dialog upload = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !upload.isShowing());

        ((EditText) edit.findViewById(R.id.user_info_name)).setText("小新");
        edit.findViewById(R.id.user_info_sex).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(0);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("男", ((TextView) edit.findViewById(R.id.user_info_sex)).getText().toString());
        // checked_right saves the profile, finishes the screen and starts home.
        edit.findViewById(R.id.checked_right).performClick();
        TestSupport.waitFor(edit::isFinishing);

        open(shadow.getNextStartedActivity(), HomeActivity.class);
        TestSupport.waitFor(() -> MyApplication.getInstance().getCurrentUser() != null);
        assertEquals("小新", MyApplication.getInstance().getCurrentUser().getName());
        assertEquals(1, MyApplication.getInstance().getCurrentUser().getSex());
        String avatar = MyApplication.getInstance().getCurrentUser().getAvatar();
        // The saved avatar must be an uploaded image URL that answers HTTP 200.
        assertTrue(avatar.startsWith("http://img.example/"));
        assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());
    }

    @Test
    public void j5_backWithNothingEnteredGoesHomeWithoutSaving() {
        EidtUserInfoActivity edit = open(signIn(server, "13912345670"), EidtUserInfoActivity.class);
        // The left title control is hidden on a first profile.
        assertEquals(View.GONE, edit.findViewById(R.id.checked_left).getVisibility());
        // Back here shows no dialog and saves nothing: the latest dialog is unchanged, the screen
        // finishes and home starts.
        Dialog before = ShadowDialog.getLatestDialog();
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j6_homeHasThreeTabsAndLoadsTheUser() {
        HomeActivity home = open(signIn(server, ANCHOR), HomeActivity.class);
        TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
        ShadowTabHost shadowTabs = Shadow.extract(tabs); // Robolectric keeps the tabs out of the TabWidget
        for (String tag : new String[] {"tab1", "tab2", "tab3"}) {
            assertNotNull(shadowTabs.getSpecByTag(tag));
        }
        TestSupport.waitFor(() -> MyApplication.getInstance().getCurrentUser() != null);
        // Once the user has loaded, the tab1 fragment is the home list.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab1") instanceof FragmentHome);

        // Index 2 maps to tag tab3; its view and resumed state come later, so both are polled.
        tabs.setCurrentTab(2);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        Fragment me = home.getSupportFragmentManager().findFragmentByTag("tab3");
        assertTrue(me instanceof FragmentMy);
        TestSupport.waitFor(() -> me.getView() != null && me.isResumed());
        assertEquals("林晓", ((TextView) me.getView().findViewById(R.id.my_user_name)).getText().toString());
        // The host account shows the VIP tag, and switching tabs detaches the first tab's fragment
        // rather than removing it.
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.my_user_vip_tag).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab1").isDetached());
    }
}
