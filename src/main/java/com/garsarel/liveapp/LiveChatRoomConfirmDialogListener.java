/*
 * Handles the confirm button of the live chat room dialog by closing the dialog and then reporting
 * the user through the activity.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 确认按钮监听类
 */
class LiveChatRoomConfirmDialogListener implements DialogInterface.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomConfirmDialogListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog before handing the confirmation to reportUser.
        dialog.dismiss();
        activity.reportUser();
    }
}
