// Stands in for the streamer SDK's streamer (com.ksy.recordlib.service.core.KSYStreamer), which
// drives the camera and the encoder and pushes the stream to its URL. No camera, encoder or stream
// server can be had here: this one keeps the state the app gives it (config, URL, streaming, torch,
// camera, audio settings) and reports "initialised" (1000) through the status listener once a
// preview view is set and the streamer is resumed.
package com.ksy.recordlib.service.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;

import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnPreviewFrameListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.util.audio.OnAudioRawDataListener;

public class KSYStreamer {
    private static final int STATUS_INITIALISED = 1000;
    private static final String TAG = "KSYStreamer";

    private KSYStreamerConfig config;
    private String url;
    private GLSurfaceView preview;
    private OnStatusListener statusListener;
    private OnLogEventListener logListener;
    private OnAudioRawDataListener audioListener;
    private OnPreviewFrameListener previewFrameListener;
    private boolean debugLog;
    private boolean muteAudio;
    private boolean earMirror;
    private int beautyFilter;
    private boolean waterMarkTime;
    private boolean initialised;
    private boolean resumed;
    private boolean streaming;
    private boolean torch;
    private boolean frontCamera = true;

    public KSYStreamer(Context context) {
    }

    public void setConfig(KSYStreamerConfig config) {
        this.config = config;
        this.url = config.url;
    }

    public void setDisplayPreview(GLSurfaceView view) {
        this.preview = view;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.statusListener = listener;
    }

    public void setOnLogListener(OnLogEventListener listener) {
        this.logListener = listener;
    }

    public void setOnAudioRawDataListener(OnAudioRawDataListener listener) {
        this.audioListener = listener;
    }

    public void setOnPreviewFrameListener(OnPreviewFrameListener listener) {
        this.previewFrameListener = listener;
    }

    public void enableDebugLog(boolean enable) {
        this.debugLog = enable;
    }

    public void setMuteAudio(boolean mute) {
        this.muteAudio = mute;
    }

    public void setEnableEarMirror(boolean enable) {
        this.earMirror = enable;
    }

    public void setBeautyFilter(int filter) {
        this.beautyFilter = filter;
    }

    public void showWaterMarkTime(float x, float y, float width, int color, float alpha) {
        this.waterMarkTime = true;
    }

    public void updateUrl(String url) {
        this.url = url;
    }

    public void onResume() {
        resumed = true;
        if (preview != null && !initialised) {
            initialised = true;
            report(STATUS_INITIALISED, "initialised");
        }
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Starts pushing to the URL: only once initialised, with a URL, and not already streaming.
     */
    public boolean startStream() {
        if (!initialised || TextUtils.isEmpty(url) || streaming) {
            return false;
        }
        streaming = true;
        logEvent("stream started: " + url);
        return true;
    }

    public void stopStream(boolean byUser) {
        if (streaming) {
            streaming = false;
            logEvent("stream stopped: " + url);
        }
    }

    public void onDestroy() {
        stopStream(false);
        initialised = false;
        preview = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void toggleTorch(boolean on) {
        torch = on;
    }

    private void report(int what, String text) {
        if (debugLog) {
            Log.d(TAG, "status " + what + " " + text);
        }
        if (statusListener != null) {
            statusListener.onStatus(what, text);
        }
    }

    private void logEvent(String event) {
        if (logListener != null && config != null && config.enableStreamStatModule) {
            logListener.onLogEvent(new StringBuilder(event));
        }
    }
}
