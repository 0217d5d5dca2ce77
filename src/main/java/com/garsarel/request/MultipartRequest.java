/*
 * Builds a multipart/form-data POST body in memory and turns the JSON reply into a JSONObject for
 * the listener. getBody calls writeParts, which subclasses may replace, and then appends the
 * closing boundary. writeFilePart is the shared writer for one file part. Parse failures go to
 * Volley's error listener as a ParseError.
 */
package com.garsarel.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A multipart/form-data POST of the params and one file under the given part name; the answer
 * is JSON. Headers stay Volley's getHeaders, for subclasses to give.
 */
public class MultipartRequest extends Request<JSONObject> {
    /**
     * Separates the parts and is also sent in getBodyContentType, so both uses must stay the same
     * string.
     */
    private static final String BOUNDARY = "----LiveAppFormBoundary7MA4YWxkTrZu0gW";

    private final Response.Listener<JSONObject> listener;
    private final String fileParamName;
    private final File file;
    private final Map<String, String> params;

    public MultipartRequest(String url, String fileParamName, File file, Map<String, String> params,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.fileParamName = fileParamName;
        this.file = file;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            writeParts(body);
            // The closing delimiter, the boundary with two trailing dashes, follows the last part.
            body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // An IOException, such as an unreadable file in readAllBytes, is rethrown unchecked
            // because getBody may only declare AuthFailureError.
            throw new IllegalStateException(e);
        }
        return body.toByteArray();
    }

    protected void writeParts(ByteArrayOutputStream body) throws IOException {
        // A null map writes no text parts. Each entry becomes one part whose body is the value,
        // with no Content-Type header.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        // The type is guessed from the extension, so photo.png gives image/png; an unknown
        // extension gives null, and the part falls back to application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        writeFilePart(body, fileParamName, file.getName(), mimeType == null ? "application/octet-stream" : mimeType,
                Files.readAllBytes(file.toPath()));
    }

    protected static void writeFilePart(ByteArrayOutputStream body, String name, String fileName, String mimeType,
                                        byte[] data) throws IOException {
        // Each part is written as --boundary and CRLF, the disposition with name and filename, the
        // Content-Type, a blank line, then the raw bytes and a closing CRLF.
        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + fileName + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n").getBytes("UTF-8"));
        body.write(data);
        body.write("\r\n".getBytes("UTF-8"));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The reply is decoded with the charset from its Content-Type header; HttpHeaderParser
            // falls back to ISO-8859-1 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
