/*
 * Callback for the host leaving the chat room. On success it sends an information notification
 * with the live_quit_chatroom text to the activity's targetId and conversationType through
 * LiveKitClient.
 */
package com.garsarel.liveapp;

import com.garsarel.livekit.LiveKitClient;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

/**
 * 主播退出直播间回调，发送退出直播间消息
 */
class ChatRoomQuitCallback extends RongIMClient.OperationCallback {
    private final CameraActivity activity;

    ChatRoomQuitCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        InformationNotificationMessage informationMessage = InformationNotificationMessage.obtain(activity.getResources().getString(R.string.live_quit_chatroom));
        Message message = Message.obtain(activity.targetId, activity.conversationType, informationMessage);
        LiveKitClient.getInstance().sendMessage(message);
    }

    /**
     * Errors are ignored, so a failed quit sends no notification and shows nothing to the user.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
