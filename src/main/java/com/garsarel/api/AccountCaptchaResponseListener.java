/*
 * Forwards each successful JSON reply to apiService.handleCaptchaResponse; a NumberFormatException
 * from that handler is caught here, logged under LiveApiClient.LOG_TAG and printed, so it does not
 * escape into Volley's delivery.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class AccountCaptchaResponseListener implements Response.Listener<JSONObject> {

    final LiveApiClient apiService;

    AccountCaptchaResponseListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            apiService.handleCaptchaResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postAccountCaptcha error ");
            e.printStackTrace();
        }
    }
}
