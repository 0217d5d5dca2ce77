/*
 * Forwards each successful JSON reply to apiService.handleLoginResponse; a NumberFormatException
 * raised by that handler is caught here, logged under LiveApiClient.LOG_TAG and printed, so it
 * does not escape into Volley's delivery.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class AccountLoginResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    AccountLoginResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleLoginResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postAccountLogin error ");
            e.printStackTrace();
        }
    }
}
