/*
 * Volley success callback that forwards each JSON response to LiveApiClient.handleInfoResponse and
 * writes a fixed debug log line if that handler throws NumberFormatException.
 */
package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class AccountInfoResponseListener implements Response.Listener<JSONObject> {
    final LiveApiClient api;

    AccountInfoResponseListener(LiveApiClient api) {
        this.api = api;
    }

    /**
     * 请求成功后调用的回调
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            api.handleInfoResponse(response);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here; any other exception from the handler
            // leaves onResponse.
            Log.d(LiveApiClient.LOG_TAG, "postAccountInfo error ");
            e.printStackTrace();
        }
    }
}
