package com.garsarel.liveapp;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards any click on the attached view to startLive.
        activity.startLive();
    }
}
