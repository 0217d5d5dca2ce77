/*
 * Mute button. It passes activity.reportedUserId to muteUser, so that field must already hold the
 * chosen user when the click arrives.
 */
package com.garsarel.liveapp;

import android.view.View;

/**
 * 禁言：禁言加载的用户
 */
class CameraProhibitClickListener implements View.OnClickListener {
    private final CameraActivity activity;

    CameraProhibitClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.muteUser(activity.reportedUserId);
    }
}
