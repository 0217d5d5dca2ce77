/*
 * Cancel button of the reload-image dialog: it only dismisses the dialog, and the activity passed
 * in is not kept.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 重新加载图片取消
 */
class ReloadCancelClickListener implements DialogInterface.OnClickListener {
    ReloadCancelClickListener(CameraActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
