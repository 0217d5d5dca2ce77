/*
 * Links image loading in the live chat room to the activity. A completed load shows the live
 * image, and a failed load opens the reload dialog. Starting a load does nothing.
 */
package com.garsarel.liveapp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片下载监听类
 */
class LiveChatRoomImageLoadListener extends SimpleImageLoadingListener {
    private final LiveChatRoomActivity activity;

    LiveChatRoomImageLoadListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * 图片下载完成
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.showLiveImage();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * 图片下载失败
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Every failure leads to the same reload dialog, whatever the fail reason.
        activity.showReloadDialog();
    }
}
