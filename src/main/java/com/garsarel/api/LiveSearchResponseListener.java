/*
 * Forwards each successful JSON reply to apiService.handleSearchResponse; a NumberFormatException
 * from that handler is caught here, logged under LiveApiClient.LOG_TAG and printed, so it does not
 * escape into Volley's delivery.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LiveSearchResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    LiveSearchResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleSearchResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postLiveSearch error ");
            e.printStackTrace();
        }
    }
}
