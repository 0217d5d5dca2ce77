package com.garsarel.testing;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarel.liveapp.MyApplication;
import com.garsarel.liveapp.R;
import com.garsarel.utils.PreferenceStore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * What the broadcaster's and the viewer's room tests both do: sign in, call the backend as another
 * user, type, read and tap the chat.
 */
public final class LiveRooms {

    private LiveRooms() {
    }

    /** Logs the number in and keeps its session as the login screen leaves it. */
    public static void signIn(StubServer server, String mobile) {
        Map<String, String> session = server.login(mobile);
        PreferenceStore preferences = ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences();
        preferences.setHttpCookie(session.get("csrftoken"));
        preferences.setHttpSession(session.get("sessionid"));
        preferences.setImUserToken(session.get("im_token"));
        preferences.setImUserId(Integer.parseInt(session.get("user_id")));
    }

    /** Posts the JSON body to the backend as another login of the number; fails on an error code. */
    public static void post(StubServer server, String mobile, String path, String body) throws Exception {
        Map<String, String> session = server.login(mobile);
        HttpURLConnection http = (HttpURLConnection) new URL("http://backend.example" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Cookie", "csrftoken=" + session.get("csrftoken") + "; sessionid=" + session.get("sessionid"));
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (new JSONObject(answer).getInt("error_code") != 0) {
            throw new AssertionError(answer);
        }
    }

    public static void send(Activity room, String text) {
        ((EditText) room.findViewById(R.id.rc_edit_text)).setText(text);
        room.findViewById(R.id.rc_send_toggle).performClick();
    }

    public static List<String> chatRows(Activity room) {
        ListView list = room.findViewById(R.id.live_chatlist);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView content = list.getAdapter().getView(i, null, list).findViewById(R.id.rc_content);
            rows.add(content.getText().toString());
        }
        return rows;
    }

    public static void tapRow(Activity room, String content) {
        ListView list = room.findViewById(R.id.live_chatlist);
        list.getAdapter().getView(chatRows(room).indexOf(content), null, list).performClick();
    }

    /** The texts of what the relay took for the room, notices and chat lines alike. */
    public static List<String> roomTexts(StubServer server, String room) {
        List<String> texts = new ArrayList<>();
        try {
            for (Map<String, Object> message : server.roomMessages(room)) {
                JSONObject body = new JSONObject((String) message.get("content"));
                texts.add(body.has("message") ? body.optString("message") : body.optString("content"));
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return texts;
    }
}
