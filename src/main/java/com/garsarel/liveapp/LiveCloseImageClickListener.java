/*
 * A tap on the close image in the chat room calls showLiveInfo, so the live information is
 * displayed.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 关闭主播图片，显示直播信息
 */
class LiveCloseImageClickListener implements View.OnClickListener {
    private final LiveChatRoomActivity activity;

    LiveCloseImageClickListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLiveInfo();
    }
}
