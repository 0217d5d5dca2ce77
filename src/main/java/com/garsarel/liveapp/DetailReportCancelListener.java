package com.garsarel.liveapp;

import android.content.DialogInterface;

class DetailReportCancelListener implements DialogInterface.OnClickListener {
    private final LiveDetailActivity activity;

    DetailReportCancelListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
