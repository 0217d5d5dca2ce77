/*
 * Confirm button of the report dialog on the camera screen: dismisses the dialog, then asks the
 * CameraActivity to send the report on the user.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 举报确认
 */
class ReportConfirmClickListener implements DialogInterface.OnClickListener {
    private final CameraActivity activity;

    ReportConfirmClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.reportUser();
    }
}
