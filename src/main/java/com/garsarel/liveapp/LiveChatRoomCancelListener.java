/*
 * Closes the live chat room dialog it is attached to on any button press, and calls nothing on the
 * activity.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

class LiveChatRoomCancelListener implements DialogInterface.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomCancelListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
