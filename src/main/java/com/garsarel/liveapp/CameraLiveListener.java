/*
 * Rong IM receive hook for the camera screen. It only logs the left count under the CameraActivity
 * tag and returns false, doing nothing else with the message.
 */
package com.garsarel.liveapp;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 直播间消息监听：LiveKitClient 收到的每条消息先到这里。消息都留给事件总线，
 * 由 onEventMainThread(MessageReceivedEvent) 加入聊天列表（只加一次）。
 */
class CameraLiveListener implements RongIMClient.OnReceiveMessageListener {
    CameraLiveListener(CameraActivity activity) {
    }

    @Override
    public boolean onReceived(Message message, int left) {
        Log.d("CameraActivity", "CameraLiveListener onReceived left = " + left);
        return false;
    }
}
