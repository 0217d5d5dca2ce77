package com.garsarel.testing;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarel.liveapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer;

/** What the broadcaster's and the viewer's room tests both do: type, read and tap the chat. */
public final class LiveRooms {

    private LiveRooms() {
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
