/*
 * A tap on the host's avatar on the camera screen opens the host information dialog through
 * showUserInfoDialog.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 点击主播头像，显示主播信息
 */
class CameraUserImageClickListener implements View.OnClickListener {
    private final CameraActivity activity;

    CameraUserImageClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUserInfoDialog();
    }
}
