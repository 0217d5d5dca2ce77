/*
 * Passes each successful JSON reply to apiService.handleLiveInfoResponse; a NumberFormatException
 * from that handler is caught, logged under LiveApiClient.LOG_TAG and printed, so it stays out of
 * Volley's delivery path.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LiveInfoResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    LiveInfoResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleLiveInfoResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postLiveInfo error ");
            e.printStackTrace();
        }
    }
}
