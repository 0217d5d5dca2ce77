/*
 * Handles taps on the map's info panel for the selected live. A category 1 live enters its chat
 * room through the map fragment, and any other category opens LiveDetailActivity with the already
 * loaded selectedLive as the "liveInfo" extra.
 */
package com.garsarel.fragment;

import android.content.Intent;
import android.view.View;

import com.garsarel.liveapp.LiveDetailActivity;

class LiveInfoClickListener implements View.OnClickListener {
    final LiveMapFragment mapFragment;

    LiveInfoClickListener(LiveMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View view) {
        if (mapFragment.selectedLive.getCategory() == 1) {
            mapFragment.enterLiveRoom();
        } else {
            Intent detailIntent = new Intent(mapFragment.context, LiveDetailActivity.class);
            detailIntent.putExtra("liveInfo", mapFragment.selectedLive);
            mapFragment.startActivity(detailIntent);
        }
    }
}
