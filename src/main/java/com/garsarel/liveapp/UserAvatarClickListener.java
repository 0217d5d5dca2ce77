/*
 * Tap handler for the host's avatar in the live chat room: it asks the LiveChatRoomActivity to
 * show its user dialog.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 点击主播头像，显示主播信息
 */
class UserAvatarClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    UserAvatarClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUserDialog();
    }
}
