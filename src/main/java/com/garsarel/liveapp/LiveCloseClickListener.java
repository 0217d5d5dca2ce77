/*
 * Close button in the live chat room. It asks for confirmation through showCloseDialog instead of
 * leaving the room at once.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 关闭按钮，询问是否退出直播间
 */
class LiveCloseClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveCloseClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCloseDialog();
    }
}
