/*
 * Confirm button of the end-live dialog. It dismisses the dialog before calling stopLive, so the
 * dialog is gone whatever stopLive then does.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 结束直播确认
 */
class CloseConfirmClickListener implements DialogInterface.OnClickListener {
    private final CameraActivity activity;

    CloseConfirmClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.stopLive();
    }
}
