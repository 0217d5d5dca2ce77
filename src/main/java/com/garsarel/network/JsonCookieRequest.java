/*
 * Sends a JSON body by POST through Volley and hands the parsed JSON reply to a listener, adding
 * the csrftoken and sessionid values from the reply's Set-Cookie header into that JSON. The body
 * text is fixed at construction and encoded as UTF-8 when Volley asks for it. Volley calls
 * parseNetworkResponse first, then passes its result through deliverResponse to deliverJson and
 * the listener. Outgoing cookie and CSRF headers live in a per-request map that stays empty unless
 * addJsonHeaders is called before the request is sent.
 */
package com.garsarel.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link org.json.JSONObject} response body at a given
 * URL, allowing for an optional {@link org.json.JSONObject} to be passed in as part of the
 * request body.
 */
public class JsonCookieRequest extends Request {
    private static final String CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", CHARSET);
    private Response.Listener<JSONObject> listener;
    private String csrfToken = "";
    private String sessionId = "";
    private final String requestBody;

    /**
     * Starts empty, so getHeaders adds no extra headers until addJsonHeaders fills it.
     */
    private Map<String, String> headers = new HashMap<String, String>(1);

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse, which builds the delivered value, always
        // produces a JSONObject on success.
        deliverJson((JSONObject) response);
    }

    /**
     * Creates a new POST request.
     *
     * @param jsonRequest   json to request
     * @param url        URL to fetch the JSON at
     * @param listener   Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonCookieRequest(JSONObject jsonRequest, String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        // A null JSON gives a null body, which getPostBody passes on unchanged.
        this.requestBody = (jsonRequest == null) ? null : jsonRequest.toString();
    }

    @Override
    public String getBodyContentType() {
        return getPostBodyContentType();
    }

    @Override
    public byte[] getBody() {
        return getPostBody();
    }

    @Override
    public String getPostBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getPostBody() {
        try {
            // Encoded with CHARSET so the bytes match the charset named in CONTENT_TYPE.
            return requestBody == null ? null : requestBody.getBytes(CHARSET);
        } catch (UnsupportedEncodingException uee) {
            return null;
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the reply's Content-Type header, or Volley's default
            // when none is given.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            String setCookie = response.headers.get("Set-Cookie");
            if (null != setCookie) {
                // The lazy match stops at the first semicolon, so a csrftoken sent as the last
                // cookie with no trailing semicolon is not found and csrfToken stays empty.
                Pattern csrfPattern = Pattern.compile("csrftoken=.*?;");
                Matcher csrfMatcher = csrfPattern.matcher(setCookie);
                if (csrfMatcher.find()) {
                    csrfToken = csrfMatcher.group();
                    // Strips the 10-character "csrftoken=" prefix and the trailing semicolon, e.g.
                    // "csrftoken=abc;" becomes "abc".
                    csrfToken = csrfToken.substring(10, csrfToken.length() - 1);
                }

                Pattern sessionPattern = Pattern.compile("sessionid=.*?;");
                Matcher sessionMatcher = sessionPattern.matcher(setCookie);
                if (sessionMatcher.find()) {
                    sessionId = sessionMatcher.group();
                    // "sessionid=" is also 10 characters, so the same offsets leave only the
                    // value.
                    sessionId = sessionId.substring(10, sessionId.length() - 1);
                }
            }

            // Text that is not a JSON object lands in the JSONException branch and yields a
            // ParseError.
            JSONObject json = new JSONObject(jsonString);
            //give the csrfToken and sessionId to upper level process function
            json.put("Cookie", csrfToken);
            // The "Cookie" key above holds only the bare csrftoken value, not a cookie header;
            // both puts replace any same-named fields from the server's body.
            json.put("sessionid", sessionId);
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    protected void deliverJson(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    public void addJsonHeaders(String sessionid, String csrftoken) {
        // Rebuilds the cookie header from the two values, e.g. "csrftoken=abc; sessionid=xyz", and
        // repeats the token in X-CSRFToken.
        headers.put("Cookie", "csrftoken=" + csrftoken + "; sessionid=" + sessionid);
        headers.put("X-CSRFToken", csrftoken);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
    }
}
