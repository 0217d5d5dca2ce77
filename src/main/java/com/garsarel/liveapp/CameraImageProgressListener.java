/*
 * Progress callback that ignores every update, so the loader's progress counts are never shown;
 * the activity argument is not stored.
 */
package com.garsarel.liveapp;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 图片下载进度监听，不显示进度
 */
class CameraImageProgressListener implements ImageLoadingProgressListener {
    CameraImageProgressListener(CameraActivity activity) {
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
