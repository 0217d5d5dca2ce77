package com.garsarel.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class LiveTagsAllRequest extends JsonObjectRequest {

    final LiveApiClient apiService;

    LiveTagsAllRequest(LiveApiClient apiService, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.apiService = apiService;
    }


    /**
     * getHeaders() returns apiService.buildHeaders() anew on each call, not a map fixed when the request
     * was built.
     */
    @Override
    public Map<String, String> getHeaders() {
        return apiService.buildHeaders();
    }

}
