package com.garsarel.liveapp;

import android.view.View;

import com.garsarel.view.BackAndFinishBar;

/**
 * Implements the bar's right-click interface, but forwards the click to the activity's
 * logout.
 */
class EditUserInfoLogoutClickListener implements BackAndFinishBar.OnRightClickListener {
    private final EidtUserInfoActivity activity;

    EditUserInfoLogoutClickListener(EidtUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
