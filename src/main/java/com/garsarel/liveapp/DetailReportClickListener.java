/*
 * Report button on the live detail screen. It opens the report dialog, whose confirm and cancel
 * buttons decide the outcome.
 */
package com.garsarel.liveapp;

import android.view.View;

class DetailReportClickListener implements View.OnClickListener {
    private final LiveDetailActivity activity;

    DetailReportClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportDialog();
    }
}
