package com.garsarel.liveapp;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片下载监听类
 */
class LiveChatRoomImageLoadListener extends com.nostra13.universalimageloader.core.e.d {
    private final LiveChatRoomActivity activity;

    LiveChatRoomImageLoadListener(LiveChatRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * 图片下载完成
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is not passed on; the activity only learns that loading finished.
        activity.onImageLoaded();
    }

    @Override
    public void a(String imageUri, View view) {

    }

    /**
     * 图片下载失败
     */
    @Override
    public void a(String imageUri, View view, com.nostra13.universalimageloader.core.a.b failReason) {
        // failReason is not passed on; the activity only learns that loading failed.
        activity.onImageLoadFailed();
    }
}
