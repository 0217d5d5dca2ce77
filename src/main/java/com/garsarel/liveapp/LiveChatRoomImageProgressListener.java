/*
 * Receives download progress for live chat room images and ignores it, so the current and total
 * values are not shown anywhere.
 */
package com.garsarel.liveapp;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 图片下载进度监听器
 */
class LiveChatRoomImageProgressListener implements ImageLoadingProgressListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomImageProgressListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
