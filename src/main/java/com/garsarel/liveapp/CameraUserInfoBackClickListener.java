/*
 * Back button of the host information dialog. It dismisses activity.userInfoDialog, which must
 * already have been created.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 主播信息对话框的返回
 */
class CameraUserInfoBackClickListener implements View.OnClickListener {
    private final CameraActivity activity;

    CameraUserInfoBackClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userInfoDialog.dismiss();
    }
}
