/*
 * After leaving the live chat room succeeds, it first lets the activity run onChatRoomQuit, then
 * sends the live_quit_chatroom text into the room as an information notification.
 */
package com.garsarel.liveapp;

import com.garsarel.livekit.LiveKitClient;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

/**
 * 退出直播间回调
 */
class LiveChatRoomQuitCallback extends RongIMClient.OperationCallback {
    private final LiveChatRoomActivity activity;

    LiveChatRoomQuitCallback(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onChatRoomQuit();

        InformationNotificationMessage informationMessage = InformationNotificationMessage.obtain(activity.getResources().getString(R.string.live_quit_chatroom));
        Message message = Message.obtain(activity.targetId, activity.conversationType, informationMessage);
        LiveKitClient.getInstance().sendMessage(message);
    }

    /**
     * A failed quit does nothing: onChatRoomQuit is not called and no quit message is sent.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }

}
