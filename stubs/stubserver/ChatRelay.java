// Stands in for the IM cloud's chat rooms: the relay that the IM SDK stand-in
// (io.rong.imlib.RongIMClient) talks to at http://im.example/. All calls are POSTs of a JSON body
// holding the im_token from login; answers hold "code" (0 = done):
//   connect {token} -> {code, user_id}; join {token, room}; quit {token, room};
//   send {token, room, type, content, user?: {name}} -> {code}: to everyone in the room but the
//     sender, refused with 30004 (FORBIDDEN_IN_CHATROOM) when /live/gag/ muted the sender there;
//   poll {token} -> {code, messages: [{room, sender, type, content, user}]}: waits up to
//     five seconds for messages, then hands over all that are waiting.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatRelay {
    static final String INFORMATION_TYPE = "io.rong.message.InformationNotificationMessage";
    static final int TOKEN_INCORRECT = 30001;
    static final int NOT_CONNECTED = 30002;
    static final int FORBIDDEN_IN_CHATROOM = 30004;
    private static final long POLL_MILLIS = 5000;

    private final StubServer server;
    private final Map<String, Set<Integer>> rooms = new HashMap<String, Set<Integer>>();
    private final Map<Integer, List<JSONObject>> queues = new HashMap<Integer, List<JSONObject>>();

    ChatRelay(StubServer server) {
        this.server = server;
    }

    StubServer.Reply handle(StubServer.Call call) throws JSONException {
        JSONObject in = call.json();
        synchronized (server) {
            if (!in.has("token")) {
                return answer(NOT_CONNECTED);
            }
            Integer user = null;
            for (JSONObject candidate : server.users.values()) {
                if (candidate.optString("im_token").equals(in.getString("token"))) {
                    user = candidate.getInt("user_id");
                }
            }
            if (user == null) {
                return answer(TOKEN_INCORRECT);
            }
            String room = in.optString("room");
            switch (call.path) {
                case "/connect":
                    return StubServer.Reply.json(new JSONObject().put("code", 0).put("user_id", String.valueOf(user)));
                case "/join":
                    rooms.computeIfAbsent(room, key -> new HashSet<Integer>()).add(user);
                    return answer(0);
                case "/quit":
                    rooms.getOrDefault(room, new HashSet<Integer>()).remove(user);
                    return answer(0);
                case "/send":
                    return answer(post(user, room, in.optString("type"), in.optString("content"), in.optJSONObject("user")));
                case "/poll":
                    return StubServer.Reply.json(new JSONObject().put("code", 0).put("messages", poll(user)));
                default:
                    return StubServer.Reply.notFound();
            }
        }
    }

    /** Puts a message into the room for everyone in it but the sender. The caller holds the server's lock. */
    int post(int sender, String room, String type, String content, JSONObject user) {
        for (JSONObject live : server.lives.values()) {
            if (String.valueOf(live.optInt("chatroomid")).equals(room) && server.isGagged(live.optInt("live_id"), sender)) {
                return FORBIDDEN_IN_CHATROOM;
            }
        }
        try {
            if (user == null) {
                user = new JSONObject().put("name", server.users.get(sender).optString("nickname"));
            }
            JSONObject message = new JSONObject().put("room", room).put("sender", String.valueOf(sender)).put("type", type)
                    .put("content", content).put("user", user);
            for (int member : rooms.getOrDefault(room, new HashSet<Integer>())) {
                if (member != sender) {
                    queues.computeIfAbsent(member, key -> new ArrayList<JSONObject>()).add(message);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.roomLog.computeIfAbsent(room, key -> new ArrayList<Map<String, Object>>()).add(Map.of("content", content));
        server.notifyAll();
        return 0;
    }

    private JSONArray poll(int user) {
        long end = System.currentTimeMillis() + POLL_MILLIS;
        try {
            while (queues.getOrDefault(user, new ArrayList<JSONObject>()).isEmpty() && System.currentTimeMillis() < end) {
                server.wait(Math.max(1, end - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        List<JSONObject> waiting = queues.remove(user);
        return waiting == null ? new JSONArray() : new JSONArray(waiting);
    }

    private static StubServer.Reply answer(int code) throws JSONException {
        return StubServer.Reply.json(new JSONObject().put("code", code));
    }
}
