/*
 * Method, URL, JSON body and both callbacks pass unchanged to JsonObjectRequest, and the stored
 * LiveApiClient is read only when Volley asks for headers, so the headers sent are whatever
 * buildHeaders returns at that moment rather than when this object was built.
 */
package com.garsarel.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Live-view JSON request; headers are supplied only by the client.
 */
class LiveViewRequest extends JsonObjectRequest {
    final LiveApiClient api;

    LiveViewRequest(LiveApiClient api, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.api = api;

    }

    @Override
    public Map<String,String> getHeaders() {
        return api.buildHeaders();
    }

}
