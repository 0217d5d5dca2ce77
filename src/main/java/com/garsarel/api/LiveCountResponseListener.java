/*
 * Passes each successful JSON reply to apiService.handleCountResponse; a NumberFormatException
 * from that handler is caught, logged under LiveApiClient.LOG_TAG and printed, so it stays out of
 * Volley's delivery path.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LiveCountResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    LiveCountResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleCountResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postLiveCount error ");
            e.printStackTrace();
        }
    }
}
