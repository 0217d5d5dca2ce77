/*
 * Drives LiveApiClient against a stub server that is started before each test and stopped after
 * it. Each call gets results::add and errors::add as callbacks, so answers land in two shared
 * lists. next waits until either list fills, fails if any error code arrived, and removes the
 * oldest result. logIn copies the stub's session values into the app preferences before a call
 * that needs a signed-in user.
 */
package com.garsarel.api;

import static com.garsarel.testing.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garsarel.liveapp.MyApplication;
import com.garsarel.model.LiveList;
import com.garsarel.model.UserProfile;
import com.garsarel.testing.TestSupport;
import com.garsarel.utils.PreferenceStore;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J24 and the rules every API call rests on, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveApiClientTest {
    private StubServer server;
    private LiveApiClient api;
    private PreferenceStore preferences;
    /**
     * Filled by the callbacks and drained by next in arrival order.
     */
    private final List<Object> results = new ArrayList<Object>();
    private final List<String> errors = new ArrayList<String>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        api = new LiveApiClient();
        preferences = MyApplication.getInstance().getPreferences();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn(String mobile) {
        Map<String, String> session = server.login(mobile);
        // The stub's csrftoken goes into the cookie preference and its sessionid into the session
        // preference; later calls in the test depend on both values.
        preferences.setHttpCookie(session.get("csrftoken"));
        preferences.setHttpSession(session.get("sessionid"));
    }

    private Object next() {
        waitFor(() -> !results.isEmpty() || !errors.isEmpty());
        // Comparing with an empty list makes a failure print the error codes that arrived.
        assertEquals("errors", new ArrayList<String>(), errors);
        return results.remove(0);
    }

    @Test
    public void uploadsAFilePagesTheListAndResumesALive() throws Exception {
        logIn("13800000001");
        File file = File.createTempFile("cover", ".png");
        file.deleteOnExit();
        // ISO-8859-1 turns each char into one byte, so the first char becomes one byte and the
        // array matches the file exactly.
        byte[] bytes = "\u0089PNG cover bytes".getBytes(StandardCharsets.ISO_8859_1);
        Files.write(file.toPath(), bytes);
        api.postLiveUpload("file", file, results::add, errors::add);
        // The upload result is a path appended to the image host; the bytes downloaded from there
        // must equal the bytes written.
        try (InputStream in = new URL("http://img.example/" + next()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        api.postLiveList(new JSONObject().put("page_size", 10), results::add, errors::add);
        LiveList first = (LiveList) next();
        assertEquals(10, first.getLives().size());
        // Lives come newest id first, so a page of 10 starts at 22, and the page asked for with
        // next_id "13" starts at 12.
        assertEquals(22, first.getLives().get(0).getLiveId());
        api.postLiveList(new JSONObject().put("page_size", 10).put("next_id", "13"), results::add, errors::add);
        assertEquals(12, ((LiveList) next()).getLives().get(0).getLiveId());

        // Resuming live 15 moves it from category 3 to category 1 on the stub.
        assertEquals(3, server.category(15));
        api.postLiveResume(new JSONObject().put("live_id", 15), () -> results.add("resumed"), errors::add);
        assertEquals("resumed", next());
        assertEquals(1, server.category(15));
    }

    @Test
    public void serverErrorCodeReachesTheErrorCallbackAsItIs() throws Exception {
        logIn("13800000001");
        // The stub refuses to resume live 2, and its code "20007" reaches the error callback
        // unchanged.
        api.postLiveResume(new JSONObject().put("live_id", 2), () -> results.add("resumed"), errors::add);
        List<String> countErrors = new ArrayList<String>();
        // A separate error list shows that the count call still succeeds beside the failed resume.
        api.postLiveCount(new JSONObject().put("live_id", 1), results::add, countErrors::add);
        waitFor(() -> !errors.isEmpty() && !results.isEmpty());
        assertEquals(List.of("20007"), errors);
        assertEquals(List.of(), countErrors);
        assertEquals(1, results.size());
    }

    @Test
    public void malformedAnswerAndNetworkFailureGiveMinusOne() throws Exception {
        // Every path answers an HTML body that is not JSON, so parsing fails.
        HttpServer broken = TestSupport.answerAll("<html>502 Bad Gateway</html>");
        api.postLiveList(new JSONObject(), results::add, errors::add);
        waitFor(() -> errors.size() == 1);
        // With the server stopped the next call cannot connect; both the parse failure and the
        // connection failure report "-1".
        broken.stop(0);
        api.postLiveInfo(new JSONObject().put("live_id", 1), results::add, errors::add);
        waitFor(() -> errors.size() == 2);
        assertEquals(List.of("-1", "-1"), errors);
    }

    @Test
    public void sessionCookieFromLoginIsStoredAndSentBack() throws Exception {
        api.postAccountCaptcha(new JSONObject().put("mobile", "13800000002"), () -> results.add("sent"), errors::add);
        assertEquals("sent", next());
        api.postAccountLogin(new JSONObject().put("mobile", "13800000002")
                .put("captcha", server.lastCaptcha("13800000002")), (user, isNew) -> results.add(user), errors::add);
        assertEquals(2, ((UserProfile) next()).getImUserId());
        // The login alone stores both values, since logIn was never called in this test.
        assertFalse(preferences.getHttpSession().isEmpty());
        assertFalse(preferences.getHttpCookie().isEmpty());

        api.postAccountInfo(new JSONObject().put("userid", 2), results::add, errors::add);
        assertEquals("陈默", ((UserProfile) next()).getName());
    }
}
