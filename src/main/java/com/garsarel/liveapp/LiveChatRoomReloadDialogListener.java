/*
 * Reload dialog button for LiveChatRoomActivity. A tap retries the live image load; which button
 * was pressed is not checked.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

class LiveChatRoomReloadDialogListener implements DialogInterface.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomReloadDialogListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog first, then calls loadLiveImage.
        dialog.dismiss();
        activity.loadLiveImage();
    }
}
