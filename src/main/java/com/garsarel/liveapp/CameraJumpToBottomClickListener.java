package com.garsarel.liveapp;

import android.view.View;

/**
 * 点击新消息提示，滚动到聊天列表底部
 */
class CameraJumpToBottomClickListener implements View.OnClickListener {
    private final CameraActivity.NewMessageHint holder;

    CameraJumpToBottomClickListener(CameraActivity.NewMessageHint holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position passed to setSelection is the list's last row.
        holder.chatList.setSelection(holder.chatList.getCount() - 1);
    }
}
