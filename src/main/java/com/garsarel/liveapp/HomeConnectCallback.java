package com.garsarel.liveapp;

import com.garsarel.livekit.LiveKitClient;
import com.garsarel.utils.StreamUrls;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class HomeConnectCallback extends RongIMClient.ConnectCallback {
    private final HomeActivity activity;

    HomeConnectCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {

    }

    @Override
    public void onSuccess(String userId) {
        // The connect result is passed on, but the room opened is taken from startedLive.
        startChatRoom(userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }

    public void startChatRoom(String userId) {
        // The chat room id and live id come from activity.startedLive, so it must be loaded before
        // the connection succeeds.
        LiveKitClient.getInstance().openChatRoom(this.activity, Conversation.ConversationType.CHATROOM,
                activity.startedLive.getChatRoomId() + "", StreamUrls.buildVhostUrl(activity.startedLive.getLiveId()),
                activity.startedLive.getLiveId() + "");
    }
}
