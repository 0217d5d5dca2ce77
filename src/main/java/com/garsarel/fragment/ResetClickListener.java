/*
 * Reloads the full geo marker list behind a progress dialog, setting refreshing so the reply
 * redraws markers without moving the camera.
 */
package com.garsarel.fragment;

import android.view.View;

import com.garsarel.liveapp.R;

class ResetClickListener implements View.OnClickListener {
    final LiveMapFragment mapFragment;

    ResetClickListener(LiveMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        mapFragment.showProgress(mapFragment.getResources().getString(R.string.progress_loading));
        mapFragment.refreshing = true;
        mapFragment.loadMarkers();
    }
}
