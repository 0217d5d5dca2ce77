/*
 * Back button of the end-of-live panel. It finishes CameraActivity directly, with no confirmation
 * dialog.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 直播结束面板的返回，关闭页面
 */
class CameraQuitBackClickListener implements View.OnClickListener {
    private final CameraActivity activity;

    CameraQuitBackClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
