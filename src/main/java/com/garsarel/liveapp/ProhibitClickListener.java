/*
 * Report button of the chat user dialog: closes it, sets reportHost to false so the report targets
 * that user rather than the host, then shows the confirmation.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 聊天用户对话框的举报按钮，举报该聊天用户
 */
class ProhibitClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    ProhibitClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
        activity.reportHost = false;
        activity.showReportConfirm();
    }
}
