/*
 * Wraps the login call in JsonCookieRequest, handing the JSON body, URL and both listeners to it
 * unchanged, and keeps a reference to the LiveApiClient that created it.
 */
package com.garsarel.api;

import com.android.volley.Response;
import com.garsarel.network.JsonCookieRequest;

import org.json.JSONObject;

class AccountLoginRequest extends JsonCookieRequest {

    final LiveApiClient apiService;

    AccountLoginRequest(LiveApiClient apiService, JSONObject jsonRequest, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(jsonRequest, url, listener, errorListener);
        this.apiService = apiService;
    }

}
