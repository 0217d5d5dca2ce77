/*
 * Reacts to the result of joining the camera activity's chat room. On success it announces the
 * current user's arrival by sending an information notification into that room. On error it does
 * nothing.
 */
package com.garsarel.liveapp;

import android.util.Log;

import com.garsarel.livekit.LiveKitClient;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

/**
 * 主动加入直播间的回调函数
 */
class CameraJoinChatroomCallback extends RongIMClient.OperationCallback {
    private final CameraActivity activity;

    CameraJoinChatroomCallback(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * 主动加入直播间成功后，发送加入直播间消息
     */
    @Override
    public void onSuccess() {
        UserInfo info = LiveKitClient.getInstance().getCurrentUser();
        // The live_join_chatroom resource is used as a format string, and the current user's
        // display name fills its placeholder before the text is logged and sent.
        String infoText = String.format(activity.getResources().getString(R.string.live_join_chatroom), info.getName());
        Log.d("CameraActivity", "infoText = " + infoText);

        InformationNotificationMessage informationMessage = InformationNotificationMessage.obtain(infoText);
        // The message is addressed with the activity's targetId and conversationType, which are
        // read at the moment the join succeeds.
        Message message = Message.obtain(activity.targetId, activity.conversationType, informationMessage);
        LiveKitClient.getInstance().sendMessage(message);
    }

    /**
     * A failed join is ignored: no message is sent and no state changes.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }

}
