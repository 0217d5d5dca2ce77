package com.garsarel.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Unlike the sibling requests, this does not override getHeaders(), so buildHeaders() is not used.
 */
class AccountCaptchaRequest extends JsonObjectRequest {
    final LiveApiClient api;

    AccountCaptchaRequest(LiveApiClient api, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.api = api;

    }


}
