/*
 * Report button on the camera screen. It only calls showReportDialog, leaving the report itself to
 * that dialog's confirmation.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 举报：先弹出确认对话框
 */
class CameraReportClickListener implements View.OnClickListener {
    private final CameraActivity activity;

    CameraReportClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportDialog();
    }
}
