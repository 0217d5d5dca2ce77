package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 重新加载图片取消
 */
class ReloadCancelClickListener implements DialogInterface.OnClickListener {
    private final CameraActivity activity;

    ReloadCancelClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
