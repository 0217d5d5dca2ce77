// Stands in for the IM SDK's client (io.rong.imlib.RongIMClient), which talks to the IM cloud.
// This one talks to the stub server's chat relay (http://im.example/..., reached through the JVM's
// http.proxyHost/http.proxyPort like the app's other requests): connect with the login's im_token,
// join and quit chat rooms, send to a room, and a background thread that long-polls the relay for
// what others sent to the rooms joined. Every callback runs on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * Connect, join, quit and send are queued one at a time on a single daemon worker thread, and each
 * reports back through the main-thread handler. A successful connect stores token and userId,
 * raises the connection counter, and starts a new daemon poller. Because the poller loops only
 * while the counter still matches its own number, an older poller stops once its current request
 * returns. Join, quit and send all use whatever token was stored last.
 */
public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final String RELAY = "http://im.example/";
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        UNKNOWN(-1),
        NETWORK_ERROR(30000),
        TOKEN_INCORRECT(30001),
        NOT_CONNECTED(30002),
        FORBIDDEN_IN_CHATROOM(30004);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ErrorCode valueOf(int value) {
            for (ErrorCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return UNKNOWN;
        }
    }

    public abstract static class ConnectCallback {
        /** The relay took the token; userId is the user it belongs to. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages of the same fetch follow this one. */
        boolean onReceived(Message message, int left);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-worker");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Body types are keyed here by their Java class name, and that name also travels to the relay
     * as "type". The Rong SDK instead identifies a body type by the value of its MessageTag
     * annotation.
     */
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<String, Class<? extends MessageContent>>();
    private volatile String token;
    private volatile String userId;
    private volatile int connection;
    private volatile OnReceiveMessageListener receiveListener;

    private RongIMClient() {
        messageTypes.put(InformationNotificationMessage.class.getName(), InformationNotificationMessage.class);
        messageTypes.put(TextMessage.class.getName(), TextMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Lets received bodies of this type be decoded through its constructor taking byte[]. */
    public void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (messageTypes) {
            messageTypes.put(type.getName(), type);
        }
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void connect(final String imToken, final ConnectCallback callback) {
        worker.execute(() -> {
            try {
                JSONObject answer = post("connect", new JSONObject().put("token", imToken));
                final int code = answer.getInt("code");
                if (code == 0) {
                    token = imToken;
                    userId = answer.getString("user_id");
                    final int current = ++connection;
                    Thread poller = new Thread(() -> poll(imToken, current), "im-poll");
                    poller.setDaemon(true);
                    poller.start();
                    mainHandler.post(() -> callback.onSuccess(userId));
                } else if (code == ErrorCode.TOKEN_INCORRECT.getValue()) {
                    mainHandler.post(callback::onTokenIncorrect);
                } else {
                    mainHandler.post(() -> callback.onError(ErrorCode.valueOf(code)));
                }
            } catch (IOException | JSONException e) {
                Log.d(TAG, "connect failed", e);
                mainHandler.post(() -> callback.onError(ErrorCode.NETWORK_ERROR));
            }
        });
    }

    /** Joins a chat room; messages sent there from now on are received. Earlier ones are not kept. */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        // defMessageCount is ignored in this stub. The Rong SDK, unlike this stub, fetches up to
        // that many of the room's recent messages when it joins.
        operation("join", chatRoomId, callback);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        operation("quit", chatRoomId, callback);
    }

    /** Sends to the message's chat room; it reaches everyone in the room but the sender. */
    public void sendMessage(final Message message, final SendMessageCallback callback) {
        worker.execute(() -> {
            ErrorCode error;
            try {
                MessageContent content = message.getContent();
                JSONObject request = new JSONObject()
                        .put("token", token)
                        .put("room", message.getTargetId())
                        .put("type", content.getClass().getName())
                        .put("content", new String(content.encode(), StandardCharsets.UTF_8));
                UserInfo user = content.getUserInfo();
                if (user != null) {
                    request.put("user", new JSONObject().put("name", user.getName()));
                }
                JSONObject answer = post("send", request);
                int code = answer.getInt("code");
                if (code == 0) {
                    message.setSenderUserId(userId);
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(message));
                    }
                    return;
                }
                error = ErrorCode.valueOf(code);
            } catch (IOException | JSONException e) {
                Log.d(TAG, "send failed", e);
                error = ErrorCode.NETWORK_ERROR;
            }
            final ErrorCode errorCode = error;
            if (callback != null) {
                mainHandler.post(() -> callback.onError(message, errorCode));
            }
        });
    }

    private void operation(final String path, final String chatRoomId, final OperationCallback callback) {
        worker.execute(() -> {
            ErrorCode error;
            try {
                int code = post(path, new JSONObject().put("token", token).put("room", chatRoomId)).getInt("code");
                error = code == 0 ? null : ErrorCode.valueOf(code);
            } catch (IOException | JSONException e) {
                Log.d(TAG, path + " failed", e);
                error = ErrorCode.NETWORK_ERROR;
            }
            final ErrorCode errorCode = error;
            if (callback != null) {
                mainHandler.post(() -> {
                    if (errorCode == null) {
                        callback.onSuccess();
                    } else {
                        callback.onError(errorCode);
                    }
                });
            }
        });
    }

    /** Fetches what others sent until this connection ends or the relay no longer knows the token; a fetch
     *  that ends after a new connect is still handed on while the token is the same. */
    private void poll(String imToken, int current) {
        while (connection == current) {
            try {
                JSONObject answer = post("poll", new JSONObject().put("token", imToken));
                if (answer.getInt("code") != 0) {
                    return;
                }
                JSONArray list = answer.getJSONArray("messages");
                for (int i = 0; i < list.length(); i++) {
                    final Message message = decode(list.getJSONObject(i));
                    final int left = list.length() - 1 - i;
                    if (message != null && imToken.equals(token)) {
                        mainHandler.post(() -> {
                            OnReceiveMessageListener listener = receiveListener;
                            if (listener != null) {
                                listener.onReceived(message, left);
                            }
                        });
                    }
                }
            } catch (IOException | JSONException e) {
                Log.d(TAG, "poll failed: " + e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private Message decode(JSONObject item) throws JSONException {
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(item.getString("type"));
        }
        if (type == null) {
            return null;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) item.getString("content").getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            Log.d(TAG, "cannot decode " + type, e);
            return null;
        }
        content.setUserInfo(new UserInfo(item.getString("sender"), item.getJSONObject("user").getString("name"), null));
        Message message = Message.obtain(item.getString("room"), Conversation.ConversationType.CHATROOM, content);
        message.setSenderUserId(item.getString("sender"));
        return message;
    }

    private static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(RELAY + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
