/*
 * Confirm button of the reload-image dialog: dismisses the dialog first, then has the
 * CameraActivity reload the image.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 重新加载图片确认
 */
class ReloadConfirmClickListener implements DialogInterface.OnClickListener {
    private final CameraActivity activity;

    ReloadConfirmClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.reloadImage();
    }
}
