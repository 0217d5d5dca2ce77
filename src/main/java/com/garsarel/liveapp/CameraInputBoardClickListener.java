/*
 * Sends text typed on the camera screen's input board as a TextMessage to the activity's targetId
 * and conversationType through LiveKitClient, then empties the edit box.
 */
package com.garsarel.liveapp;

import android.widget.EditText;

import com.garsarel.livekit.LiveKitClient;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.toolkit.IInputBoardClickListener;

/**
 * 输入框监听：发送文字消息到直播间并清空输入框
 */
class CameraInputBoardClickListener implements IInputBoardClickListener {
    private final CameraActivity activity;

    CameraInputBoardClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendTextClick(String text) {
        Message message = Message.obtain(activity.targetId, activity.conversationType, TextMessage.obtain(text));
        // No callback is passed here, so the edit box below is cleared whatever the send's
        // outcome.
        LiveKitClient.getInstance().sendMessage(message);
        ((EditText) activity.findViewById(R.id.rc_edit_text)).setText("");
    }
}
