/*
 * Sends the chat room input board's text as a TextMessage to the activity's targetId and
 * conversationType through LiveKitClient, then empties the edit box.
 */
package com.garsarel.liveapp;

import android.widget.EditText;

import com.garsarel.livekit.LiveKitClient;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.toolkit.IInputBoardClickListener;

/**
 * 输入框按钮监听类：发送文字消息到直播间
 */
class InputBoardClickListener implements IInputBoardClickListener {
    private final LiveChatRoomActivity activity;

    InputBoardClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendTextClick(String text) {
        // A failed send shows its toast only while sendPending is set (MessageSentEvent).
        activity.sendPending = true;
        Message message = Message.obtain(activity.targetId, activity.conversationType, TextMessage.obtain(text));
        // The edit box is cleared as soon as the send is issued, so a failed message's text is not
        // kept for a retry.
        LiveKitClient.getInstance().sendMessage(message);
        ((EditText) activity.findViewById(R.id.rc_edit_text)).setText("");
    }
}
