/*
 * Multipart request type that passes the URL, file parameter name, file, params and callbacks
 * unchanged to MultipartRequest and changes only header building, which it delegates to
 * LiveApiClient.buildHeaders().
 */
package com.garsarel.api;

import com.android.volley.Response;
import com.garsarel.request.MultipartRequest;

import java.io.File;
import java.util.Map;

class FileUploadRequest extends MultipartRequest {
    final LiveApiClient api;

    FileUploadRequest(LiveApiClient api, String url, String fileParamName, File file, Map params,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, fileParamName, file, params, listener, errorListener);
        this.api = api;

    }

    @Override
    public Map<String, String> getHeaders() {
        return api.buildHeaders();
    }
}
