package com.garsarel.api;

import com.android.volley.Response;
import com.garsarel.request.MultiFileRequest;

import java.util.List;

/**
 * Passes the raw file list straight to MultiFileRequest; unlike FileUploadRequest, getHeaders() is not
 * overridden here.
 */
class LiveUploadBatchRequest extends MultiFileRequest {
    final LiveApiClient api;

    LiveUploadBatchRequest(LiveApiClient api, String url, List files, Response.Listener listener,
                      Response.ErrorListener errorListener) {
        super(url, files, listener, errorListener);
        this.api = api;

    }
}
