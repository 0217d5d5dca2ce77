package com.garsarel.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Uses the same handler and log text as LiveUploadResponseListener, so a batch upload is
 * processed and logged identically.
 */
class LiveUploadBatchResponseListener implements Response.Listener<JSONObject> {
    final LiveApiClient api;

    LiveUploadBatchResponseListener(LiveApiClient api) {
        this.api = api;
    }

    /**
     * 请求成功后调用的回调
     */
    @Override
    public void onResponse(JSONObject response) {
        // Only NumberFormatException is caught and logged; other exceptions escape this callback.
        try {
            api.handleUploadResponse(response);
        } catch (NumberFormatException e) {
            Log.d(LiveApiClient.LOG_TAG, "postLiveUpload error ");
            e.printStackTrace();
        }
    }
}
