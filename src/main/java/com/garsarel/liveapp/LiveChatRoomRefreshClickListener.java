/*
 * Gives the live chat room a manual refresh that goes through the same pending check the periodic
 * polling task uses.
 */
package com.garsarel.liveapp;

import android.view.View;

class LiveChatRoomRefreshClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomRefreshClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to the activity's refreshIfPending.
        activity.refreshIfPending();
    }
}
