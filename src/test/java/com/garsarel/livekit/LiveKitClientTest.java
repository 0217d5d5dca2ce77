/*
 * Drives LiveKitClient against the stub server, with user 1 on the app's side going through the IM
 * client and user 3 talking to the stub's IM relay directly over HTTP. setUp logs both users in
 * and puts user 3 into room 1001 through the relay. It then registers an event-bus subscriber,
 * connects the client and joins the same room, idling the main looper until the join callback
 * fires. Each test then checks one side's message reaching the other: sent by the client and
 * polled by user 3, or pushed by the server as user 3 and delivered on the bus.
 */
package com.garsarel.livekit;

import static com.garsarel.testing.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.garsarel.liveapp.MyApplication;
import com.garsarel.liveapp.message.GiftMessage;
import com.garsarel.livekit.event.LiveEvents;
import com.garsarel.testing.TestSupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import stubserver.StubServer;

/** Chat through LiveKitClient in live 1's room 1001, with user 3 as the other side of the relay. */
@RunWith(RobolectricTestRunner.class)
public class LiveKitClientTest {
    /**
     * Started fresh for each test and stopped in tearDown.
     */
    private StubServer server;
    private final Events events = new Events();
    private String otherToken;

    /**
     * Subscriber on the client's event bus; sent and received events land in one list in arrival
     * order, so a test waits for the first entry and casts it to the kind it triggered.
     */
    public static class Events {
        final List<Object> received = new ArrayList<Object>();

        public void onEventMainThread(LiveEvents.MessageReceivedEvent event) {
            received.add(event);
        }

        public void onEventMainThread(LiveEvents.MessageSentEvent event) {
            received.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Map<String, String> me = server.login("13800000001");
        // Only user 3's IM token is kept, since the relay calls identify the other side by it.
        otherToken = server.login("13800000003").get("im_token");
        // User 3 connects to the relay and joins room 1001 before the client does, so the room
        // already holds the other side when a test sends.
        relay("connect", new JSONObject().put("token", otherToken));
        relay("join", new JSONObject().put("token", otherToken).put("room", "1001"));
        // The name set here is what the send test expects to find attached to the message user 3
        // polls.
        MyApplication.getInstance().setImUserInfo(new UserInfo(me.get("user_id"), "小林", Uri.parse("")));
        // Registered before connecting, so no event that follows the join is missed.
        LiveKitClient.getInstance().getEventBus().register(events);
        final List<String> done = new ArrayList<String>();
        LiveKitClient.getInstance().connect(me.get("im_token"), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // The room is joined only once the connect callback reports success, and done gets
                // its entry only when that join succeeds.
                RongIMClient.getInstance().joinChatRoom("1001", 0, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        done.add("joined");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }

            // Errors are not recorded, so a failed connect or join shows up as waitFor's
            // ten-second timeout rather than a specific failure.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onTokenIncorrect() {
            }
        });
        // The IM client's callbacks come on the main looper, so waitFor idles it until the join
        // lands.
        waitFor(() -> !done.isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Posts the JSON body to the relay under im.example, which the proxy setting made by
     * startServer routes to the stub server, and parses the JSON reply; an error status makes
     * getInputStream throw, failing the test.
     */
    private static JSONObject relay(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://im.example/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void sentMessageReachesTheOtherUserWithTheSenderAttached() throws Exception {
        LiveKitClient.getInstance().sendMessage(Message.obtain("1001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("大家好")));
        // Sending must give a MessageSentEvent first, and its errorCode must be 0.
        waitFor(() -> !events.received.isEmpty());
        assertEquals(0, ((LiveEvents.MessageSentEvent) events.received.get(0)).errorCode);

        // User 3's first polled message must be this text; its content field is itself a JSON
        // string, hence the second parse.
        JSONObject got = relay("poll", new JSONObject().put("token", otherToken)).getJSONArray("messages").getJSONObject(0);
        assertEquals("io.rong.message.TextMessage", got.getString("type"));
        assertEquals("大家好", new JSONObject(got.getString("content")).getString("content"));
        assertEquals("小林", got.getJSONObject("user").getString("name"));
    }

    @Test
    public void receivedCustomTypeKeepsItsFields() {
        // The server pushes a message into room 1001 as user 3, typed by GiftMessage's class name;
        // 0 is required back.
        assertEquals(0, server.sendToRoom(3, "1001", GiftMessage.class.getName(), "{\"content\":\"9\"}"));
        waitFor(() -> !events.received.isEmpty());
        // The client must turn the type name back into a GiftMessage with its content field and
        // the sender's user info, whose name must be 周扬.
        Message message = ((LiveEvents.MessageReceivedEvent) events.received.get(0)).message;
        assertEquals("1001", message.getTargetId());
        GiftMessage gift = (GiftMessage) message.getContent();
        assertEquals("9", gift.getContent());
        assertEquals("周扬", gift.getUserInfo().getName());
    }
}
