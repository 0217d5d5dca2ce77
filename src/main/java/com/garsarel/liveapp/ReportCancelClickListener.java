/*
 * Cancel button of the report dialog: it only dismisses the dialog, and the CameraActivity passed
 * in is not kept.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 举报取消
 */
class ReportCancelClickListener implements DialogInterface.OnClickListener {
    ReportCancelClickListener(CameraActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
