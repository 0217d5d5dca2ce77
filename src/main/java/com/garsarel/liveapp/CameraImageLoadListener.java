/*
 * Image-loader callback for CameraActivity. A finished load calls showLiveView and a failed one
 * calls showReloadDialog. The URI, view and bitmap are not used, and other loader events keep the
 * empty SimpleImageLoadingListener defaults.
 */
package com.garsarel.liveapp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片下载监听：下载完成显示图片，失败询问是否重新加载
 */
class CameraImageLoadListener extends SimpleImageLoadingListener {
    private final CameraActivity activity;

    CameraImageLoadListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.showLiveView();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.showReloadDialog();
    }
}
