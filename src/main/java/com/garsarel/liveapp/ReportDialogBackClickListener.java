/*
 * Back button of the chat user dialog: closes the activity's reportDialog and changes nothing
 * else, so reportHost keeps its last value.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 聊天用户对话框的返回按钮
 */
class ReportDialogBackClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    ReportDialogBackClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
