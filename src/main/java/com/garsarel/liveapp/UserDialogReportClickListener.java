/*
 * Report button of the host info dialog: closes it, then sets reportHost to true before
 * showReportConfirm, so the confirmation treats the host as the one reported.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 主播信息对话框的举报按钮，举报主播
 */
class UserDialogReportClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    UserDialogReportClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userDialog.dismiss();
        activity.reportHost = true;
        activity.showReportConfirm();
    }
}
