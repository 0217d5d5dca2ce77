/*
 * Back button on the live detail screen. It finishes LiveDetailActivity directly, with no
 * confirmation.
 */
package com.garsarel.liveapp;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    private final LiveDetailActivity activity;

    DetailBackClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
