/*
 * Forwards each successful JSON reply to apiService.handleWishListResponse; a
 * NumberFormatException from that handler is caught here, logged under LiveApiClient.LOG_TAG and
 * printed, so it does not escape into Volley's delivery.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LiveWishListResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    LiveWishListResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleWishListResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postLiveWishList error ");
            e.printStackTrace();
        }
    }

}
