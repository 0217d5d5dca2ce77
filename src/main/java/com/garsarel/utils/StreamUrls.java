package com.garsarel.utils;

/**
 * The stream addresses of a live: where the broadcaster pushes and where viewers play.
 */
public class StreamUrls {
    private static final String PUSH_URL = "rtmp://uplive.live-stream.example/live/";
    private static final String PLAY_URL = "rtmp://rtmplive.live-stream.example/live/";

    public static String buildVhostUrl(int liveId) {
        return PUSH_URL + liveId;
    }

    public static String buildLiveUrl(int liveId) {
        return PLAY_URL + liveId;
    }
}
