/*
 * JSON request type that keeps the LiveApiClient only so it can take its headers from
 * buildHeaders(); method, URL, body and both callbacks go unchanged to JsonObjectRequest.
 */
package com.garsarel.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class LiveGeoRequest extends JsonObjectRequest {
    final LiveApiClient api;

    LiveGeoRequest(LiveApiClient api, int method, String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.api = api;

    }

    @Override
    public Map<String,String> getHeaders() {
        return api.buildHeaders();
    }


}
