/*
 * Cancel button of the end-live dialog. It only dismisses the dialog, leaving the stream running;
 * the activity argument is unused.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

/**
 * 结束直播取消
 */
class CloseCancelClickListener implements DialogInterface.OnClickListener {
    CloseCancelClickListener(CameraActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
