package com.garsarel.api;

import com.android.volley.Response;
import com.garsarel.request.MultiFileRequest;

import java.util.List;

/**
 * Passes the raw file list straight to MultiFileRequest; unlike FileUploadRequest, getHeaders() is not
 * overridden here.
 */
class LiveTagsRequest2 extends MultiFileRequest {
    final LiveApiClient api;

    LiveTagsRequest2(LiveApiClient api, String url, List files, Response.Listener listener,
                      Response.ErrorListener errorListener) {
        super(url, files, listener, errorListener);
        this.api = api;

    }
}
