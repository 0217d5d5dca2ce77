/*
 * Volley success callback for the new-list request. It hands the JSON object to
 * LiveApiClient.handleListNewResponse and logs any NumberFormatException from it under
 * LiveApiClient.LOG_TAG.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LiveListNewResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    LiveListNewResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    /**
     * Only NumberFormatException from handleListNewResponse is caught and logged; any other
     * exception propagates.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleListNewResponse(response);
        } catch (NumberFormatException e) {
            // The message names postLiveList2 rather than this class, so search the log for that
            // text.
            Log.d(LiveApiClient.LOG_TAG, "postLiveList2 error ");
            e.printStackTrace();
        }
    }
}
