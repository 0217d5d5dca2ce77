/*
 * Closes the live chat room activity when the attached view is clicked.
 */
package com.garsarel.liveapp;

import android.view.View;

class LiveChatRoomFinishClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomFinishClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
