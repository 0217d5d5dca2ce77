/*
 * Volley failure callback that hands each VolleyError to the shared LiveApiClient's handleError;
 * apart from that client reference it keeps no state.
 */
package com.garsarel.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FileUploadErrorListener implements Response.ErrorListener {
    final LiveApiClient api;

    FileUploadErrorListener(LiveApiClient api) {
        this.api = api;
    }

    /**
     * 请求失败后调用的回调
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        api.handleError(error);
    }
}
