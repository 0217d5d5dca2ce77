/*
 * Back button of the mute dialog. It dismisses activity.prohibitDialog without muting anyone, so
 * that dialog must exist when the click arrives.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 禁言对话框的返回
 */
class CameraProhibitBackClickListener implements View.OnClickListener {
    private final CameraActivity activity;

    CameraProhibitBackClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prohibitDialog.dismiss();
    }
}
