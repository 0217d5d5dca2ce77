package com.garsarel.liveapp;

import android.view.View;

import com.garsarel.view.BackAndFinishBar;

/**
 * Attached as the bar's right-click listener; forwards the click to the activity's save.
 */
class EditUserInfoFinishClickListener implements BackAndFinishBar.OnRightClickListener {
    private final EidtUserInfoActivity activity;

    EditUserInfoFinishClickListener(EidtUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save();
    }
}
