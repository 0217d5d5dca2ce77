/*
 * Sends a list of images as one multipart POST, writing each image as its own file part with its
 * form name, file name, MIME type and bytes. The base constructor gets no file or params, and
 * writeParts is replaced so the base never reads a file; getBody still closes the body with the
 * final boundary.
 */
package com.garsarel.request;

import com.android.volley.Response;
import com.garsarel.network.ImagePart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * A multipart/form-data POST of several images, each under its own part name; the answer is JSON.
 */
public class MultiFileRequest extends MultipartRequest {
    private final List<ImagePart> images;

    public MultiFileRequest(String url, List<ImagePart> images, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        super(url, null, null, null, listener, errorListener);
        this.images = images;
    }

    @Override
    protected void writeParts(ByteArrayOutputStream body) throws IOException {
        for (ImagePart image : images) {
            writeFilePart(body, image.getFormType(), image.getFileName(), image.getMimeType(), image.getData());
        }
    }
}
