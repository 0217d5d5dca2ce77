/*
 * A tap on the new-message hint jumps the chat list to its last row, hides the hint and clears
 * hasNewMessage.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 点击新消息提示，滚动到聊天列表底部
 */
class NewMessageClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity.NewMessageNotifier notifier;

    NewMessageClickListener(LiveChatRoomActivity.NewMessageNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(View v) {
        // getCount() - 1 is the last row; for example, 20 rows select index 19.
        notifier.chatList.setSelection(notifier.chatList.getCount() - 1);
        notifier.newMessageView.setVisibility(View.GONE);
        notifier.hasNewMessage = false;
    }
}
