/*
 * Keeps one process-wide Volley RequestQueue, plus an ImageLoader built on it, in static fields.
 * init must run before addRequest, cancelRequests or getImageLoader, since those use the fields
 * directly; repeated init or getRequestQueue calls reuse what already exists.
 */
package com.garsarel.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    private RequestManager() {
        // no instances
    }

    public static void init(Context context) {
        if (requestQueue == null) {
            requestQueue = getRequestQueue(context);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
        }
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves the request untagged, so cancelRequests cannot reach it.
        if (tag != null) {
            request.setTag(tag);
        }
        // 8000 ms timeout, zero retries and a backoff multiplier of 1.0: each request is tried
        // once and fails after 8 seconds without a reply.
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 0, 1.0f));
        requestQueue.add(request);
    }

    public static void cancelRequests(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public static ImageLoader getImageLoader() {
        Log.e("RequestManager head_img", "head_img getImageLoader mImageLoader=" + imageLoader);
        if (imageLoader != null) {
            return imageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }
}
