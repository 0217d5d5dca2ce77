/*
 * Volley success callback for the all-tags request. The JSON object goes to
 * LiveApiClient.handleTagsResponse, and a NumberFormatException thrown there is logged with its
 * stack trace instead of leaving the callback.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LiveTagsAllResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    LiveTagsAllResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    /**
     * Uses the same handler and log text as LiveTagsResponseListener; only NumberFormatException
     * is caught.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleTagsResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postLiveTags error ");
            e.printStackTrace();
        }
    }
}
