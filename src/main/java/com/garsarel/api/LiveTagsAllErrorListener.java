package com.garsarel.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LiveTagsAllErrorListener implements Response.ErrorListener {

    final LiveApiClient apiService;

    LiveTagsAllErrorListener(LiveApiClient apiService) {
        this.apiService = apiService;
    }


    /**
     * Every failure is passed to apiService.handleError, with no request-specific handling.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        apiService.handleError(error);
    }
}
