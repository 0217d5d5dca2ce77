/*
 * Back button of the host info dialog: dismisses the activity's userDialog without starting a
 * report or touching reportHost.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 主播信息对话框的返回按钮
 */
class UserDialogBackClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    UserDialogBackClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userDialog.dismiss();
    }
}
