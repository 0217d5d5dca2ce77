package com.garsarel.liveapp;

import android.view.View;

/**
 * 图片下载进度监听器
 */
class LiveChatRoomImageProgressListener implements com.nostra13.universalimageloader.core.e.b {
    private final LiveChatRoomActivity activity;

    LiveChatRoomImageProgressListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress values arrive here and no progress is shown.
     */
    @Override
    public void a(String imageUri, View view, int current, int total) {
    }
}
