/*
 * String keys naming recording settings: target URL, frame rate, video and audio bitrate, video
 * resolution and auto-adjust.
 */
package com.garsarel.record;

public class RecordKeys {
    public static final String KEY_URL = "url";
    public static final String KEY_FRAMERATE = "framerate";
    public static final String KEY_VIDEO_BITRATE = "video_bitrate";
    public static final String KEY_AUDIO_BITRATE = "audio_bitrate";
    public static final String KEY_VIDEO_RESOLUTION = "video_resolution";
    public static final String KEY_AUTO_ADJUST = "auto_adjust";
}
