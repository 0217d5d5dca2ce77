/*
 * Cancel button of the detail screen's report dialog. It dismisses the dialog without reporting;
 * the activity argument is not kept.
 */
package com.garsarel.liveapp;

import android.content.DialogInterface;

class DetailReportCancelListener implements DialogInterface.OnClickListener {
    DetailReportCancelListener(LiveDetailActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
