package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 结束直播取消
 */
class CloseCancelClickListener implements DialogInterface.OnClickListener {
    private final CameraActivity activity;

    CloseCancelClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
