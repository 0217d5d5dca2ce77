/*
 * Sends the app's account and live-stream calls to fixed backend URLs through a Volley request
 * queue and turns each JSON reply into model objects handed to the caller's callbacks. Each post
 * method stores its success callback and the error callback on this client, takes a shallow clone,
 * builds the request's response and error listeners on that clone, and queues the request. The
 * handle methods parse replies and all follow one pattern: a null body or a JSONException gives
 * NetworkUtils.ERROR_CODE, an error_code other than NetworkUtils.DEFAULT_CODE is passed through as
 * is, and only a matching code builds the result. Login is the one reply that writes lasting
 * state: it saves the cookie, session id and IM identity to the preference store, which
 * buildHeaders reads, so headers built after a login carry the new session.
 */
package com.garsarel.api;

import android.content.Context;
import android.util.Log;

import com.garsarel.model.GeoLiveItem;
import com.garsarel.model.LiveInfo;
import com.garsarel.model.LiveList;
import com.garsarel.model.TopUser;
import com.garsarel.model.UserProfile;
import com.garsarel.liveapp.MyApplication;
import com.garsarel.network.BitmapLruCache;
import com.garsarel.network.ImagePart;
import com.garsarel.utils.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveApiClient implements Cloneable {

    /**
     * Tag for every Log.d call in this class; it is a non-final static, so changing it affects all
     * instances at once.
     */
    static String LOG_TAG = "Network";

    /**
     * Static, so it is read once when the class is first loaded. The class must therefore not be
     * loaded before MyApplication.getInstance() can return the application, because each client's
     * queue is built from this value.
     */
    private static Context appContext = MyApplication.getInstance();
    /**
     * Each client made with new builds its own Volley queue. Clones made by snapshot do not,
     * because clone copies this field by reference, so a client and all its snapshots share one
     * queue.
     */
    private com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(appContext);
    private BitmapLruCache imageCache = new BitmapLruCache();
    /**
     * Built over this client's queue and memory cache. Like the queue and cache, it is shared by
     * reference with every snapshot.
     */
    private com.android.volley.toolbox.ImageLoader imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, imageCache);

    // Session headers attached to each request
    final HashMap<String, String> buildHeaders() {
        // A new map on each call, so a caller can add or change entries without touching headers
        // built for other requests.
        HashMap<String, String> headers = new HashMap<String, String>();
        // The store is read on every call rather than cached. Values saved by handleLoginResponse
        // therefore show up in the next headers built, with no need to recreate the client.
        PreferenceStore preferenceStore =  MyApplication.getInstance().getPreferences();
        // For example, a stored cookie of abc and a stored session of xyz give the header
        // csrftoken=abc; sessionid=xyz.
        String cookie = "csrftoken=" + preferenceStore.getHttpCookie() + "; sessionid=" + preferenceStore.getHttpSession();
        headers.put("Cookie", cookie);
        // The same stored cookie value is sent twice: once inside the Cookie header and once here.
        headers.put("X-CSRFToken", preferenceStore.getHttpCookie());
        headers.put("Accept", "application/json");
        return headers;
    }

    // A copy that keeps the callbacks of the call being sent, which a later call on this client replaces
    private LiveApiClient snapshot() {
        // Object.clone makes a field-by-field copy. The callback fields are copied as references,
        // so assigning new callbacks on this client afterwards does not change the copy. The
        // queue, cache and loader fields still point to the same shared objects.
        try {
            return (LiveApiClient) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable. The AssertionError turns
            // any change that breaks that into an immediate failure instead of a silent null.
            throw new AssertionError(e);
        }
    }

    /////////////////////////////////////////////////////////////////
    // Account API
    /////////////////////////////////////////////////////////////////

    public interface CaptchaCallback {
        void onSuccess();
    }

    /**
     * Success callback of the most recent captcha call on this client. Each in-flight request
     * keeps its own through its snapshot.
     */
    private CaptchaCallback captchaCallback;

    /**
     * All post methods share this sequence: store both callbacks, snapshot, build the request,
     * queue it. The stores must come before snapshot(); otherwise the copy would carry the
     * callbacks of the previous call, and this request's result would go to the wrong listener.
     */
    public void postAccountCaptcha(JSONObject jsonRequest, CaptchaCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.captchaCallback = listener;
        Log.d(LOG_TAG, "postAccountCaptcha json=" + jsonRequest);
        // Taken after both callbacks are stored, so the copy holds exactly this call's pair.
        LiveApiClient sent = snapshot();
        // The request object receives the live client, while both listeners receive the snapshot.
        AccountCaptchaRequest request = new AccountCaptchaRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/account/captcha/",
                jsonRequest,
                new AccountCaptchaResponseListener(sent),
                new AccountCaptchaErrorListener(sent));
        // Queuing returns at once. The outcome arrives later through the listeners, so the method
        // has no return value and reports nothing itself.
        requestQueue.add(request);
    }

    public interface LoginCallback {
        void onSuccess(UserProfile userInfo, boolean isNew);
    }

    /**
     * Success callback of the latest login call. On success it receives the profile built from the
     * reply and the is_new flag.
     */
    private LoginCallback loginCallback;

    /**
     * Unlike most post methods, no HTTP method is passed, and the JSON body comes before the URL
     * in the constructor call.
     */
    public void postAccountLogin(JSONObject jsonRequest, LoginCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.loginCallback = listener;
        Log.d(LOG_TAG, "postAccountLogin json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        AccountLoginRequest request = new AccountLoginRequest(
                this,
                jsonRequest,
                "http://backend.example/account/login/",
                new AccountLoginResponseListener(sent),
                new AccountLoginErrorListener(sent));
        requestQueue.add(request);
    }

    public interface EditCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest edit call; it gets no data, only the signal that the server
     * accepted the change.
     */
    private EditCallback editCallback;

    /**
     * Sends the caller's JSON unchanged. The reply carries only an error_code, so the success
     * callback gets no arguments.
     */
    public void postAccountEdit(JSONObject jsonRequest, EditCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.editCallback = listener;
        Log.d(LOG_TAG, "postAccountEdit json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        AccountEditRequest request = new AccountEditRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/account/edit/",
                jsonRequest,
                new AccountEditResponseListener(sent),
                new AccountEditErrorListener(sent));
        requestQueue.add(request);
    }

    public interface InfoCallback {
        void onSuccess(UserProfile userInfo);
    }

    /**
     * Success callback of the latest info call; it receives the profile parsed from the reply.
     */
    private InfoCallback infoCallback;

    /**
     * Asks for profile details. The reply is turned into a UserProfile with its avatar made into a
     * full image URL.
     */
    public void postAccountInfo(JSONObject jsonRequest, InfoCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.infoCallback = listener;
        Log.d(LOG_TAG, "postAccountInfo json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        AccountInfoRequest request = new AccountInfoRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/account/info/",
                jsonRequest,
                new AccountInfoResponseListener(sent),
                new AccountInfoErrorListener(sent));
        requestQueue.add(request);
    }

    public interface LogoutCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest logout call.
     */
    private LogoutCallback logoutCallback;

    /**
     * Takes no request data and sends a null JSON body.
     */
    public void postAccountLogout(LogoutCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.logoutCallback = listener;
        Log.d(LOG_TAG, "postAccountLogout json=null");
        LiveApiClient sent = snapshot();
        LogoutRequest request = new LogoutRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/account/logout/",
                null,
                new LogoutResponseListener(sent),
                new LogoutErrorListener(sent));
        requestQueue.add(request);
    }

    public interface FeedbackCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest feedback call.
     */
    private FeedbackCallback feedbackCallback;

    /**
     * Sends the caller's feedback JSON as is; success carries no data.
     */
    public void postAccountFeedback(JSONObject jsonRequest, FeedbackCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.feedbackCallback = listener;
        Log.d(LOG_TAG, "postAccountFeedback json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        FeedbackRequest request = new FeedbackRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/account/feedback/",
                jsonRequest,
                new FeedbackResponseListener(sent),
                new FeedbackErrorListener(sent));
        requestQueue.add(request);
    }

    /////////////////////////////////////////////////////////////////
    // Live API
    /////////////////////////////////////////////////////////////////

    public interface UploadCallback {
        void onSuccess(String filePath);
    }

    /**
     * Shared by postLiveUpload and postLiveUploadBatch. A call to either replaces the one stored
     * by the other, while requests already sent keep theirs through their snapshots.
     */
    private UploadCallback uploadCallback;

    /**
     * Sends one file under the form field name given in fileParamName. The log line prints the
     * File's path through its toString.
     */
    public void postLiveUpload(String fileParamName, File imageFile, UploadCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.uploadCallback = listener;
        Log.d(LOG_TAG, "postLiveUpload file=" + imageFile);
        LiveApiClient sent = snapshot();
        FileUploadRequest request = new FileUploadRequest(
                this,
                "http://backend.example/live/upload/",
                fileParamName,
                imageFile,
                null,
                new LiveUploadResponseListener(sent),
                new FileUploadErrorListener(sent));
        requestQueue.add(request);
    }

    /**
     * Sends several image parts in one request to the same upload URL as the single-file call. It
     * writes no log line.
     */
    public void postLiveUploadBatch(List<ImagePart> images, UploadCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.uploadCallback = listener;
        LiveApiClient sent = snapshot();
        LiveUploadBatchRequest request = new LiveUploadBatchRequest(
                this,
                "http://backend.example/live/upload/",
                images,
                new LiveUploadBatchResponseListener(sent),
                new LiveUploadErrorListener(sent));
        requestQueue.add(request);
    }

    public interface StartCallback {
        void onSuccess(LiveInfo liveInfo);
    }

    /**
     * Success callback of the latest start call; it receives a LiveInfo holding topic, live id and
     * chatroom id.
     */
    private StartCallback startCallback;

    /**
     * Sends a null body and writes no log line, so a started session leaves no client-side trace
     * of the request.
     */
    public void postLiveStart(StartCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.startCallback = listener;
        LiveApiClient sent = snapshot();
        LiveStartRequest request = new LiveStartRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/start/",
                null,
                new LiveStartResponseListener(sent),
                new LiveStartErrorListener(sent));
        requestQueue.add(request);
    }

    public interface ViewCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest view call.
     */
    private ViewCallback viewCallback;

    /**
     * Sends the caller's JSON to the view endpoint; success carries no data.
     */
    public void postLiveView(JSONObject jsonRequest, ViewCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.viewCallback = listener;
        Log.d(LOG_TAG, "postLiveView json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveViewRequest request = new LiveViewRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/view/",
                jsonRequest,
                new LiveViewResponseListener(sent),
                new LiveViewErrorListener(sent));
        requestQueue.add(request);
    }

    public interface ListCallback {
        void onSuccess(LiveList liveList);
    }

    /**
     * Shared by postLiveList and postLiveListNew. Calling either replaces the callback stored by
     * the other on this client.
     */
    private ListCallback listCallback;

    /**
     * Requests a page of live items. The caller's JSON is sent unchanged, and the paging values
     * come back in the reply.
     */
    public void postLiveList(JSONObject jsonRequest, ListCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.listCallback = listener;
        Log.d(LOG_TAG, "postLiveList json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveListRequest request = new LiveListRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/list/",
                jsonRequest,
                new LiveListResponseListener(sent),
                new LiveListErrorListener(sent));
        requestQueue.add(request);
    }

    /**
     * Same callback type and flow as postLiveList, but a different request class and a URL with no
     * trailing slash. Its log label says postLiveList2.
     */
    public void postLiveListNew(JSONObject jsonRequest, ListCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.listCallback = listener;
        Log.d(LOG_TAG, "postLiveList2 json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveListNewRequest request = new LiveListNewRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/list/new",
                jsonRequest,
                new LiveListNewResponseListener(sent),
                new LiveListNewErrorListener(sent));
        requestQueue.add(request);
    }

    public interface LiveInfoCallback {
        void onSuccess(LiveInfo liveInfo);
    }

    /**
     * Success callback of the latest live-info call.
     */
    private LiveInfoCallback liveInfoCallback;

    /**
     * Asks for the details of one live session. The reply is parsed into a single LiveInfo.
     */
    public void postLiveInfo(JSONObject jsonRequest, LiveInfoCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.liveInfoCallback = listener;
        Log.d(LOG_TAG, "postLiveInfo json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveInfoRequest request = new LiveInfoRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/info/",
                jsonRequest,
                new LiveInfoResponseListener(sent),
                new LiveInfoErrorListener(sent));
        requestQueue.add(request);
    }

    public interface CloseCallback {
        void onClosed(int userTotal, String duration);
    }

    /**
     * Callback of the latest close call; it receives the user total and duration from the reply.
     */
    private CloseCallback closeCallback;

    /**
     * Closes a live session. On success, user_total and duration from the reply go to onClosed.
     */
    public void postLiveClose(JSONObject jsonRequest, CloseCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.closeCallback = listener;
        Log.d(LOG_TAG, "postLiveClose json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveCloseRequest request = new LiveCloseRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/close/",
                jsonRequest,
                new LiveCloseResponseListener(sent),
                new LiveCloseErrorListener(sent));
        requestQueue.add(request);
    }

    public interface CloseViewCallback {
        void onClosedView(int userTotal, String duration);
    }

    /**
     * Kept apart from closeCallback, though its signature is the same, so close and close-view
     * requests can be in flight at once with separate receivers.
     */
    private CloseViewCallback closeViewCallback;

    /**
     * Posts to the close/view endpoint. On success, user_total and duration go to onClosedView.
     */
    public void postLiveCloseView(JSONObject jsonRequest, CloseViewCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.closeViewCallback = listener;
        Log.d(LOG_TAG, "postLiveCloseView json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveCloseViewRequest request = new LiveCloseViewRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/close/view/",
                jsonRequest,
                new LiveCloseViewResponseListener(sent),
                new LiveCloseViewErrorListener(sent));
        requestQueue.add(request);
    }

    public interface CountCallback {
        void onCount(int count);
    }

    /**
     * Callback of the latest count call; it receives one int.
     */
    private CountCallback countCallback;

    /**
     * Sends the caller's JSON to the count endpoint; the reply's count field is handed to onCount.
     */
    public void postLiveCount(JSONObject jsonRequest, CountCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.countCallback = listener;
        Log.d(LOG_TAG, "postLiveCount json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveCountRequest request = new LiveCountRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/count/",
                jsonRequest,
                new LiveCountResponseListener(sent),
                new LiveCountErrorListener(sent));
        requestQueue.add(request);
    }

    public interface TagsCallback {
        void onSuccess(List<String> tags);
    }

    /**
     * Shared by postLiveTags and postLiveTagsAll. A call to either replaces the other's callback
     * on this client.
     */
    private TagsCallback tagsCallback;

    /**
     * Sends the caller's JSON to the tags endpoint.
     */
    public void postLiveTags(JSONObject jsonRequest, TagsCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.tagsCallback = listener;
        Log.d(LOG_TAG, "postLiveTags json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveTagsRequest request = new LiveTagsRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/tags/",
                jsonRequest,
                new LiveTagsResponseListener(sent),
                new LiveTagsErrorListener(sent));
        requestQueue.add(request);
    }

    /**
     * Same URL and callback as postLiveTags, but with a null body and no log line.
     */
    public void postLiveTagsAll(TagsCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.tagsCallback = listener;
        LiveApiClient sent = snapshot();
        LiveTagsAllRequest request = new LiveTagsAllRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/tags/",
                null,
                new LiveTagsAllResponseListener(sent),
                new LiveTagsAllErrorListener(sent));
        requestQueue.add(request);
    }

    public interface SearchCallback {
        void onSuccess(List<LiveInfo> liveInfos);
    }

    /**
     * Success callback of the latest search call; it receives a list of partly filled LiveInfo
     * items.
     */
    private SearchCallback searchCallback;

    /**
     * Sends the caller's search JSON. Each result carries only user, avatar, live id, category and
     * position.
     */
    public void postLiveSearch(JSONObject jsonRequest, SearchCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.searchCallback = listener;
        Log.d(LOG_TAG, "postLiveSearch json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveSearchRequest request = new LiveSearchRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/search/",
                jsonRequest,
                new LiveSearchResponseListener(sent),
                new LiveSearchErrorListener(sent));
        requestQueue.add(request);
    }

    public interface ResumeCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest resume call.
     */
    private ResumeCallback resumeCallback;

    /**
     * Posts to the resume endpoint; success carries no data.
     */
    public void postLiveResume(JSONObject jsonRequest, ResumeCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.resumeCallback = listener;
        Log.d(LOG_TAG, "postLiveResume json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveResumeRequest request = new LiveResumeRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/resume/",
                jsonRequest,
                new LiveResumeResponseListener(sent),
                new LiveResumeErrorListener(sent));
        requestQueue.add(request);
    }

    public interface GagCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest gag call.
     */
    private GagCallback gagCallback;

    /**
     * Posts to the gag endpoint; success carries no data.
     */
    public void postLiveGag(JSONObject jsonRequest, GagCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.gagCallback = listener;
        Log.d(LOG_TAG, "postLiveGag json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveGagRequest request = new LiveGagRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/gag/",
                jsonRequest,
                new LiveGagResponseListener(sent),
                new LiveGagErrorListener(sent));
        requestQueue.add(request);
    }

    public interface WishListCallback {
        void onSuccess(List<TopUser> topUsers);
    }

    /**
     * Success callback of the latest wish-list call; it receives school and count pairs.
     */
    private WishListCallback wishListCallback;

    /**
     * Requests the wish list. Each entry is turned into a TopUser with a school and a number.
     */
    public void postLiveWishList(JSONObject jsonRequest, WishListCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.wishListCallback = listener;
        Log.d(LOG_TAG, "postLiveWishList json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveWishListRequest request = new LiveWishListRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/wish/list/",
                jsonRequest,
                new LiveWishListResponseListener(sent),
                new LiveWishListErrorListener(sent));
        requestQueue.add(request);
    }

    public interface WishAddCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest wish-add call.
     */
    private WishAddCallback wishAddCallback;

    /**
     * Posts to wish/add, a URL with no trailing slash unlike the other endpoints. Success carries
     * no data.
     */
    public void postLiveWishAdd(JSONObject jsonRequest, WishAddCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.wishAddCallback = listener;
        Log.d(LOG_TAG, "postLiveWishAdd json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        WishAddRequest request = new WishAddRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/wish/add",
                jsonRequest,
                new WishAddResponseListener(sent),
                new WishAddErrorListener(sent));
        requestQueue.add(request);
    }

    public interface GeoCallback {
        void onSuccess(List<GeoLiveItem> geoLiveItems);
    }

    /**
     * Success callback of the latest geo call.
     */
    private GeoCallback geoCallback;

    /**
     * Takes no request data and sends a null body. The reply gives id, category and position for
     * each live item.
     */
    public void postLiveGeo(GeoCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.geoCallback = listener;
        Log.d(LOG_TAG, "postLiveGeo json=null");
        LiveApiClient sent = snapshot();
        LiveGeoRequest request = new LiveGeoRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/geo/",
                null,
                new LiveGeoResponseListener(sent),
                new LiveGeoErrorListener(sent));
        requestQueue.add(request);
    }

    public interface FlagCallback {
        void onSuccess();
    }

    /**
     * Success callback of the latest flag call.
     */
    private FlagCallback flagCallback;

    /**
     * Posts to the flag endpoint; success carries no data.
     */
    public void postLiveFlag(JSONObject jsonRequest, FlagCallback listener, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.flagCallback = listener;
        Log.d(LOG_TAG, "postLiveFlag json=" + jsonRequest);
        LiveApiClient sent = snapshot();
        LiveFlagRequest request = new LiveFlagRequest(
                this,
                com.android.volley.Request.Method.POST,
                "http://backend.example/live/flag/",
                jsonRequest,
                new LiveFlagResponseListener(sent),
                new LiveFlagErrorListener(sent));
        requestQueue.add(request);
    }

    /////////////////////////////////////////////////////////////////
    // Response handling
    /////////////////////////////////////////////////////////////////

    public interface ErrorCallback {
        /**
         * The argument is either the server's own error_code string, passed through as is, or
         * NetworkUtils.ERROR_CODE for failures found on the client.
         */
        void onError(String errorCode);
    }

    /**
     * One field shared by every post method; each call replaces it. Snapshots keep the value that
     * was stored when their request was sent.
     */
    private ErrorCallback errorCallback;

    /**
     * Written only by handleLoginResponse on the instance that parses the reply. Request headers
     * are built from the preference store, not from this field.
     */
    private String cookie;
    private String sessionId;

    /**
     * Reports every transport failure with the single ERROR_CODE, whatever its cause, so callers
     * cannot tell a timeout from a server error here. Only the message goes to the log. A null
     * error is still reported.
     */
    void handleError(com.android.volley.VolleyError error) {
        if (error != null) {
            Log.d(LOG_TAG, "disposeError response=" + error.getMessage());
        }
        if (errorCallback != null) {
            errorCallback.onError(NetworkUtils.ERROR_CODE);
        }
    }

    /**
     * Template for every handler below. A null body, a missing or mistyped field (JSONException),
     * and a non-default error_code each lead to one onError call. Only an exact DEFAULT_CODE match
     * reaches the success callback. Either callback may be null and is then skipped.
     */
    final void handleCaptchaResponse(JSONObject response) {
        Log.d(LOG_TAG, "accountCaptchaResponse response=" + response);
        if (response != null) {
            try {
                // getString throws JSONException when error_code is absent. That case lands in the
                // catch and is reported as ERROR_CODE.
                String code = response.getString("error_code");
                // Compared as a string with equals, so a code that is numerically equal but
                // written differently, such as with a leading zero, counts as an error.
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (captchaCallback != null) {
                        captchaCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        // The server's code is forwarded unchanged, so callers can tell one server
                        // error from another.
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                // The stack trace goes to standard error only. The caller sees just ERROR_CODE.
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            // A null body is treated like a parse failure, with the same generic code.
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Besides notifying the caller, a successful login saves the session and IM identity to the
     * preference store, where later calls to buildHeaders read them.
     */
    final void handleLoginResponse(JSONObject response) {
        // The body carries session and IM tokens, so it is not logged
        Log.d(LOG_TAG, "accountLoginResponse received=" + (response != null));
        if (response != null) {
            try {
                // The error_code is checked before any token is read, so a failed login leaves the
                // stored session untouched.
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    // The reply's Cookie and sessionid fields are stored on this instance first,
                    // then copied to the preference store.
                    cookie = response.getString("Cookie");
                    sessionId = response.getString("sessionid");
                    PreferenceStore store = MyApplication.getInstance().getPreferences();
                    // Saved before the IM fields are parsed. If im_token, user_id, user_name or
                    // is_new is then missing, the new session stays stored while the caller
                    // receives ERROR_CODE.
                    store.setHttpSession(sessionId);
                    store.setHttpCookie(cookie);
                    UserProfile user = new UserProfile();
                    user.setImUserToken(response.getString("im_token"));
                    // user_id must be a JSON number (or a string getInt can convert), else
                    // JSONException ends the login as an error.
                    user.setImUserId(response.getInt("user_id"));
                    user.setNickName(response.getString("user_name"));
                    boolean isNew = response.getBoolean("is_new");
                    // The IM id and token are persisted only after every field, is_new included,
                    // has parsed, so they are stored only if the whole reply was valid.
                    store.setImUserId(user.getImUserId());
                    store.setImUserToken(user.getImUserToken());
                    if (loginCallback != null) {
                        // isNew comes straight from the reply's is_new boolean, and the profile
                        // holds only the IM token, IM id and nickname.
                        loginCallback.onSuccess(user, isNew);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    final void handleEditResponse(JSONObject response) {
        Log.d(LOG_TAG, "accountEditResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (editCallback != null) {
                        editCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Builds a UserProfile in which every field is required. Any missing key sends ERROR_CODE and
     * no partial profile.
     */
    final void handleInfoResponse(JSONObject response) {
        Log.d(LOG_TAG, "accountInfoResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    UserProfile user = new UserProfile();
                    String avatar = response.getString("avatar");
                    if (avatar == null || avatar.isEmpty()) {
                        user.setAvatar("");
                    } else {
                        user.setAvatar("http://img.example/" + avatar);
                    }
                    user.setNickName(response.getString("nick_name"));
                    // sex, role and age are read as ints, while the other profile fields are
                    // strings.
                    user.setSex(response.getInt("sex"));
                    user.setRole(response.getInt("role"));
                    user.setTopic(response.getString("topic"));
                    user.setSchool(response.getString("school"));
                    user.setMajor(response.getString("major"));
                    user.setCountry(response.getString("country"));
                    user.setRegion(response.getString("region"));
                    user.setCity(response.getString("city"));
                    user.setAddress(response.getString("address"));
                    user.setAge(response.getInt("age"));
                    if (infoCallback != null) {
                        infoCallback.onSuccess(user);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Same pattern as the captcha handler. A logout reply carries no data, and nothing stored is
     * cleared here.
     */
    final void handleLogoutResponse(JSONObject response) {
        Log.d(LOG_TAG, "accountLogoutResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (logoutCallback != null) {
                        logoutCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Same pattern as the captcha handler; success carries no data.
     */
    final void handleFeedbackResponse(JSONObject response) {
        Log.d(LOG_TAG, "accountFeedbackResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (feedbackCallback != null) {
                        feedbackCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * On success, file_path is handed over exactly as received, without the image host prefix
     * added to avatar and image fields elsewhere.
     */
    final void handleUploadResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveUploadResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    String filePath = response.getString("file_path");
                    if (uploadCallback != null) {
                        uploadCallback.onSuccess(filePath);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Reads only topic, live_id and chatroomid. Other LiveInfo fields keep whatever a new LiveInfo
     * holds.
     */
    final void handleStartResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveStartResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    LiveInfo liveInfo = new LiveInfo();
                    liveInfo.setTopic(response.getString("topic"));
                    liveInfo.setLiveId(response.getInt("live_id"));
                    liveInfo.setChatroomId(response.getInt("chatroomid"));
                    if (startCallback != null) {
                        startCallback.onSuccess(liveInfo);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Same pattern as the captcha handler; success carries no data.
     */
    final void handleViewResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveViewResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (viewCallback != null) {
                        viewCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Builds a LiveList from the paging fields and the lives array. Any bad item fails the whole
     * page, so the callback never gets a partial list.
     */
    final void handleListResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveListResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    LiveList liveList = new LiveList();
                    // pre_id and next_id are read as strings, is_load_more as an int and has_more
                    // as a boolean. A value of the wrong JSON type raises JSONException.
                    liveList.setPreId(response.getString("pre_id"));
                    liveList.setNextId(response.getString("next_id"));
                    liveList.setLoadMore(response.getInt("is_load_more"));
                    liveList.setHasMore(response.getBoolean("has_more"));
                    // getJSONArray throws if lives is absent. An empty array yields a list with
                    // only the paging fields set.
                    JSONArray list = response.getJSONArray("lives");
                    if (list != null) {
                        int len = list.length();
                        for (int i = 0;i < len;i ++) {
                            // Each element must be an object with every key read below. A missing
                            // key in item i aborts the page, and items 0 to i-1 are dropped with
                            // it.
                            JSONObject jlive = list.getJSONObject(i);
                            LiveInfo liveInfo = new LiveInfo();
                            liveInfo.setUserId(jlive.getInt("userid"));
                            liveInfo.setNickName(jlive.getString("nick_name"));
                            String avatar = jlive.getString("avatar");
                            // Same rule as avatars elsewhere: an empty value stays empty, any
                            // other value gets the image host prefix.
                            if (avatar == null || avatar.isEmpty()) {
                                liveInfo.setAvatar("");
                            } else {
                                liveInfo.setAvatar("http://img.example/" + avatar);
                            }
                            liveInfo.setSchool(jlive.getString("school"));
                            liveInfo.setLiveId(jlive.getInt("live_id"));
                            liveInfo.setCategory(jlive.getInt("category"));
                            liveInfo.setChatroomId(jlive.getInt("chatroomid"));
                            liveInfo.setViewCount(jlive.getInt("view_count"));
                            liveInfo.setLikeCount(jlive.getInt("like_count"));
                            // lat and lon are read as doubles.
                            liveInfo.setLat(jlive.getDouble("lat"));
                            liveInfo.setLon(jlive.getDouble("lon"));
                            liveInfo.setTopic(jlive.getString("topic"));
                            liveInfo.setAddress(jlive.getString("address"));
                            String image = jlive.getString("image");
                            // The cover image follows the same rule: an empty value stays empty,
                            // any other value is prefixed with the image host.
                            if (image == null || image.isEmpty()) {
                                liveInfo.setImage("");
                            } else {
                                liveInfo.setImage("http://img.example/" + image);
                            }
                            // Items keep the order of the reply array.
                            liveList.addLive(liveInfo);
                        }
                    }
                    if (listCallback != null) {
                        listCallback.onSuccess(liveList);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Unlike handleListResponse, it sets no paging fields on the LiveList. Each item also needs
     * country, city, region, delta_time and major, but school and address are still required.
     */
    final void handleListNewResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveListResponse2 response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    LiveList liveList = new LiveList();
                    // An empty lives array gives an empty LiveList. A missing key fails the whole
                    // reply.
                    JSONArray list = response.getJSONArray("lives");
                    if (list != null) {
                        int len = list.length();
                        for (int i = 0;i < len;i ++) {
                            JSONObject jlive = list.getJSONObject(i);
                            LiveInfo liveInfo = new LiveInfo();
                            liveInfo.setUserId(jlive.getInt("userid"));
                            liveInfo.setNickName(jlive.getString("nick_name"));
                            String avatar = jlive.getString("avatar");
                            if (avatar == null || avatar.isEmpty()) {
                                liveInfo.setAvatar("");
                            } else {
                                liveInfo.setAvatar("http://img.example/" + avatar);
                            }
                            liveInfo.setSchool(jlive.getString("school"));
                            liveInfo.setLiveId(jlive.getInt("live_id"));
                            liveInfo.setCategory(jlive.getInt("category"));
                            liveInfo.setChatroomId(jlive.getInt("chatroomid"));
                            liveInfo.setViewCount(jlive.getInt("view_count"));
                            liveInfo.setLikeCount(jlive.getInt("like_count"));
                            liveInfo.setLat(jlive.getDouble("lat"));
                            liveInfo.setLon(jlive.getDouble("lon"));
                            liveInfo.setTopic(jlive.getString("topic"));
                            liveInfo.setCountry(jlive.getString("country"));
                            liveInfo.setCity(jlive.getString("city"));
                            liveInfo.setRegion(jlive.getString("region"));
                            liveInfo.setAddress(jlive.getString("address"));
                            // delta_time is kept as a string, without any time parsing.
                            liveInfo.setDeltaTime(jlive.getString("delta_time"));
                            String image = jlive.getString("image");
                            if (image == null || image.isEmpty()) {
                                liveInfo.setImage("");
                            } else {
                                liveInfo.setImage("http://img.example/" + image);
                            }
                            liveInfo.setMajor(jlive.getString("major"));
                            liveList.addLive(liveInfo);
                        }
                    }
                    if (listCallback != null) {
                        listCallback.onSuccess(liveList);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Builds one LiveInfo from top-level fields. The nickname is read from the key nickname, not
     * nick_name as list items use, and lat and lon are not read.
     */
    final void handleLiveInfoResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveInfoResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    LiveInfo liveInfo = new LiveInfo();
                    liveInfo.setUserId(response.getInt("userid"));
                    liveInfo.setNickName(response.getString("nickname"));
                    String avatar = response.getString("avatar");
                    // Same empty-or-prefix rule as the list handlers.
                    if (avatar == null || avatar.isEmpty()) {
                        liveInfo.setAvatar("");
                    } else {
                        liveInfo.setAvatar("http://img.example/" + avatar);
                    }
                    liveInfo.setSchool(response.getString("school"));
                    liveInfo.setLiveId(response.getInt("live_id"));
                    liveInfo.setChatroomId(response.getInt("chatroomid"));
                    liveInfo.setCategory(response.getInt("category"));
                    liveInfo.setTopic(response.getString("topic"));
                    liveInfo.setCountry(response.getString("country"));
                    liveInfo.setCity(response.getString("city"));
                    liveInfo.setRegion(response.getString("region"));
                    liveInfo.setAddress(response.getString("address"));
                    liveInfo.setDeltaTime(response.getString("delta_time"));
                    String image = response.getString("image");
                    if (image == null || image.isEmpty()) {
                        liveInfo.setImage("");
                    } else {
                        liveInfo.setImage("http://img.example/" + image);
                    }
                    // start_time is read as an int, so a value beyond the int range or a
                    // non-numeric one ends in ERROR_CODE.
                    liveInfo.setStartTime(response.getInt("start_time"));
                    liveInfo.setDescription(response.getString("description"));
                    liveInfo.setMajor(response.getString("major"));
                    liveInfo.setViewCount(response.getInt("view_count"));
                    // The callback runs only after every field, view_count included, has parsed.
                    if (liveInfoCallback != null) {
                        liveInfoCallback.onSuccess(liveInfo);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * On success, user_total is read as an int and duration as a string, and both go to onClosed.
     */
    final void handleCloseResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveCloseResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    int userTotal = response.getInt("user_total");
                    String duration = response.getString("duration");
                    if (closeCallback != null) {
                        closeCallback.onClosed(userTotal, duration);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Mirrors handleCloseResponse but reports through closeViewCallback.onClosedView.
     */
    final void handleCloseViewResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveCloseViewResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    int userTotal = response.getInt("user_total");
                    String duration = response.getString("duration");
                    if (closeViewCallback != null) {
                        closeViewCallback.onClosedView(userTotal, duration);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * On success, the count field, read as an int, goes to onCount.
     */
    final void handleCountResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveCountResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    int count = response.getInt("count");
                    if (countCallback != null) {
                        countCallback.onCount(count);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Each element of tags must be an object with a tag_name. Only those names are collected, in
     * reply order.
     */
    final void handleTagsResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveTagResponse response=" + response);
        // Created up front but handed over only on success. An empty tags array gives the callback
        // an empty list.
        ArrayList<String> tags = new ArrayList<String>();
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    JSONArray list = response.getJSONArray("tags");
                    if (list != null) {
                        int count = list.length();
                        for (int i = 0;i < count;i ++) {
                            // A bare string in the array, rather than an object, raises
                            // JSONException and fails the whole reply.
                            JSONObject jtag = list.getJSONObject(i);
                            String tag = jtag.getString("tag_name");
                            tags.add(tag);
                        }
                    }
                    if (tagsCallback != null) {
                        tagsCallback.onSuccess(tags);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Search items carry fewer fields than list items: user, nickname, avatar, live id, category
     * and position only.
     */
    final void handleSearchResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveSearchResponse response=" + response);
        // Handed to the callback only when every item parses. An empty lives array yields an empty
        // list.
        List<LiveInfo> liveInfos = new ArrayList<LiveInfo>();
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    JSONArray list = response.getJSONArray("lives");
                    if (list != null) {
                        int count = list.length();
                        for (int i = 0;i < count;i ++) {
                            JSONObject jlive = list.getJSONObject(i);
                            LiveInfo liveInfo = new LiveInfo();
                            liveInfo.setUserId(jlive.getInt("userid"));
                            liveInfo.setNickName(jlive.getString("nick_name"));
                            String avatar = jlive.getString("avatar");
                            // Same empty-or-prefix rule as the other avatar fields.
                            if (avatar == null || avatar.isEmpty()) {
                                liveInfo.setAvatar("");
                            } else {
                                liveInfo.setAvatar("http://img.example/" + avatar);
                            }
                            liveInfo.setLiveId(jlive.getInt("live_id"));
                            liveInfo.setCategory(jlive.getInt("category"));
                            liveInfo.setLat(jlive.getDouble("lat"));
                            liveInfo.setLon(jlive.getDouble("lon"));
                            liveInfos.add(liveInfo);
                        }
                    }
                    if (searchCallback != null) {
                        searchCallback.onSuccess(liveInfos);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Same pattern as the captcha handler; success carries no data.
     */
    final void handleResumeResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveSearchResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (resumeCallback != null) {
                        resumeCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Same pattern as the captcha handler; success carries no data.
     */
    final void handleGagResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveGagResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (gagCallback != null) {
                        gagCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Reads the wishes array into TopUser entries of school and num, in reply order. A missing
     * field drops the whole list.
     */
    final void handleWishListResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveWishListResponse response=" + response);
        ArrayList<TopUser> topUsers = new ArrayList<TopUser>();
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    JSONArray list = response.getJSONArray("wishes");
                    if (list != null) {
                        int count = list.length();
                        for (int i = 0;i < count;i ++) {
                            JSONObject jwish = list.getJSONObject(i);
                            TopUser topUser = new TopUser();
                            topUser.setSchool(jwish.getString("school"));
                            // num is read as an int.
                            topUser.setNum(jwish.getInt("num"));
                            topUsers.add(topUser);
                        }
                    }
                    if (wishListCallback != null) {
                        wishListCallback.onSuccess(topUsers);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Same pattern as the captcha handler; success carries no data.
     */
    final void handleWishAddResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveWishAddResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (wishAddCallback != null) {
                        wishAddCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Builds GeoLiveItem entries from live_id, category, lat and lon only. An empty array gives an
     * empty list, and a bad item fails the whole reply.
     */
    final void handleGeoResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveGeoResponse response=" + response);
        ArrayList<GeoLiveItem> geoLiveItems = new ArrayList<GeoLiveItem>();
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    JSONArray list = response.getJSONArray("lives");
                    if (list != null) {
                        int count = list.length();
                        for (int i = 0;i < count;i ++) {
                            JSONObject jlive = list.getJSONObject(i);
                            GeoLiveItem geoLiveItem = new GeoLiveItem();
                            geoLiveItem.setLiveId(jlive.getInt("live_id"));
                            geoLiveItem.setCategory(jlive.getInt("category"));
                            // lat and lon are read as doubles.
                            geoLiveItem.setLat(jlive.getDouble("lat"));
                            geoLiveItem.setLon(jlive.getDouble("lon"));
                            geoLiveItems.add(geoLiveItem);
                        }
                    }
                    if (geoCallback != null) {
                        geoCallback.onSuccess(geoLiveItems);
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }

    /**
     * Same pattern as the captcha handler; success carries no data.
     */
    final void handleFlagResponse(JSONObject response) {
        Log.d(LOG_TAG, "liveFlagResponse response=" + response);
        if (response != null) {
            try {
                String code = response.getString("error_code");
                if (code.equals(NetworkUtils.DEFAULT_CODE)) {
                    if (flagCallback != null) {
                        flagCallback.onSuccess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError(code);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.onError(NetworkUtils.ERROR_CODE);
                }
            }
        } else {
            if (errorCallback != null) {
                errorCallback.onError(NetworkUtils.ERROR_CODE);
            }
        }
    }
}
