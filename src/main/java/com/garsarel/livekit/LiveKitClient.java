/*
 * Singleton wrapper over RongIMClient; init must create it, and until then getInstance returns
 * null. Its constructor installs the one receive listener: a listener set with setListener sees
 * each message first, and any message it doesn't claim is posted as a MessageReceivedEvent on the
 * client's private EventBus. sendMessage stamps the current user on the content and posts a
 * MessageSentEvent with the result. Templates map content classes to their row text, and the
 * openChatRoom overloads start a room activity by class name with a rong URI.
 */
package com.garsarel.livekit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garsarel.livekit.event.LiveEvents;
import com.garsarel.liveapp.MyApplication;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The app's side of the IM client: connects, sends with the current user's info attached, posts
 * what arrives and the send results on its event bus, and opens the live rooms.
 */
public class LiveKitClient {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /**
     * Set by init; each init call replaces it with a new client, and that client installs its
     * receive listener again.
     */
    private static LiveKitClient instance;

    /**
     * A private bus, not the library's default one, so subscribers must register on getEventBus()
     * to see these events.
     */
    private final EventBus eventBus = new EventBus();
    private final Map<Class<? extends MessageContent>, MessageTemplate> templates =
            new HashMap<Class<? extends MessageContent>, MessageTemplate>();
    private UserInfoProvider userInfoProvider;
    /**
     * Optional first look at each received message; returning true from it keeps the message off
     * the bus.
     */
    private RongIMClient.OnReceiveMessageListener listener;

    private LiveKitClient() {
        RongIMClient.getInstance().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // The listener set with setListener sees each message first; true keeps it off the bus.
                if (listener != null && listener.onReceived(message, left)) {
                    return true;
                }
                // left is passed through unchanged, so subscribers can tell how many messages of
                // the same fetch are still to come.
                eventBus.post(new LiveEvents.MessageReceivedEvent(message, left));
                return false;
            }
        });
    }

    /**
     * The context is not used; the constructor calls RongIMClient.getInstance() right away to
     * install the receive listener.
     */
    public static void init(Context context) {
        instance = new LiveKitClient();
    }

    public static LiveKitClient getInstance() {
        return instance;
    }

    /**
     * Tells the IM library about the content class; how the chat list shows that class is set
     * apart, with registerMessageTemplate.
     */
    public void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    public void registerMessageTemplate(MessageTemplate template) {
        // The map is keyed by the template's own getContentClass, so a second template for the
        // same class replaces the first, and lookups must use that exact class, not a subclass.
        templates.put(template.getContentClass(), template);
    }

    /**
     * The template registered for that content class, or null.
     */
    public MessageTemplate getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    public void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public void setListener(RongIMClient.OnReceiveMessageListener listener) {
        this.listener = listener;
    }

    /**
     * The current IM user: the provider's answer for the connected id when one is set, else the
     * one MyApplication holds.
     */
    public UserInfo getCurrentUser() {
        if (userInfoProvider != null) {
            // The provider's answer is returned as is, even when it is null; the MyApplication
            // fallback is used only when no provider is set.
            return userInfoProvider.getUserInfo(RongIMClient.getInstance().getCurrentUserId());
        }
        return MyApplication.getInstance().getImUserInfo();
    }

    public void sendMessage(Message message) {
        // This overwrites any user info the content already had, so each message sent through here
        // carries the current user.
        message.getContent().setUserInfo(getCurrentUser());
        RongIMClient.getInstance().sendMessage(message, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                // Success is status 0 with error code 0.
                eventBus.post(new LiveEvents.MessageSentEvent(message, 0, 0));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Failure is status -1, with the IM error code's numeric value.
                eventBus.post(new LiveEvents.MessageSentEvent(message, -1, errorCode.getValue()));
            }
        });
    }

    /**
     * Opens the broadcaster's room for the live.
     */
    public void openChatRoom(Context context, Conversation.ConversationType type, String chatroomId,
                             String liveUrl, String liveId) {
        // Passing a null hostId means the URI gets no userId parameter.
        startRoom(context, "com.garsarel.liveapp.CameraActivity", type, chatroomId, liveUrl, liveId, null);
    }

    /**
     * Opens the viewer's room for the live of hostId.
     */
    public void openChatRoom(Context context, Conversation.ConversationType type, String chatroomId,
                             String liveUrl, String liveId, String hostId) {
        startRoom(context, "com.garsarel.liveapp.LiveChatRoomActivity", type, chatroomId, liveUrl, liveId, hostId);
    }

    private void startRoom(Context context, String activityName, Conversation.ConversationType type,
                           String chatroomId, String liveUrl, String liveId, String hostId) {
        Uri.Builder data = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.name().toLowerCase())
                .appendQueryParameter("targetId", chatroomId)
                .appendQueryParameter("liveUrl", liveUrl)
                .appendQueryParameter("liveId", liveId);
        if (hostId != null) {
            data.appendQueryParameter("userId", hostId);
        }
        // setClassName picks the activity by its name in this app, so the URI only carries data
        // and does not route the intent; the name strings must match the activity classes.
        context.startActivity(new Intent(Intent.ACTION_VIEW, data.build()).setClassName(context, activityName));
    }
}
