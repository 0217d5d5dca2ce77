package com.garsarel.liveapp;

import android.content.DialogInterface;

class LiveChatRoomExitDialogListener implements DialogInterface.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomExitDialogListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog first, then calls closeLive, whichever button was pressed.
        dialog.dismiss();
        activity.closeLive();
    }
}
