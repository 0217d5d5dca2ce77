/*
 * Confirm button of the detail screen's report dialog. It dismisses the dialog, then calls
 * reportUser on LiveDetailActivity.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

class DetailReportConfirmListener implements DialogInterface.OnClickListener {
    private final LiveDetailActivity activity;

    DetailReportConfirmListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.reportUser();
    }
}
