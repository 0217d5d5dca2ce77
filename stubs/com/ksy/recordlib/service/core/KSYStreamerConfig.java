// Stands in for the streamer SDK's settings (com.ksy.recordlib.service.core.KSYStreamerConfig):
// what the app sets on its Builder is kept here for the streamer stand-in (KSYStreamer).
package com.ksy.recordlib.service.core;

/**
 * Builder writes each setter's value into a single config object, and build returns that same
 * object, so building twice gives one instance and later setter calls still change it.
 */
public class KSYStreamerConfig {
    public enum ENCODE_METHOD { SOFTWARE }

    String url;
    int frameRate;
    float iFrameIntervalSec;
    int maxVideoBitrate;
    int minVideoBitrate;
    int initVideoBitrate;
    boolean autoAdjustBitrate;
    int audioBitrate;
    int videoResolution;
    ENCODE_METHOD encodeMethod;
    int sampleAudioRateInHz;
    boolean enableStreamStatModule;
    boolean defaultLandscape;
    boolean frontCameraMirror;
    boolean manualFocus;
    boolean slightBeauty;

    public static class Builder {
        private final KSYStreamerConfig config = new KSYStreamerConfig();

        public void setmUrl(String url) { config.url = url; }
        public void setFrameRate(int frameRate) { config.frameRate = frameRate; }
        public void setIFrameIntervalSec(float seconds) { config.iFrameIntervalSec = seconds; }
        public void setMaxAverageVideoBitrate(int kbps) { config.maxVideoBitrate = kbps; }
        public void setMinAverageVideoBitrate(int kbps) { config.minVideoBitrate = kbps; }
        public void setInitAverageVideoBitrate(int kbps) { config.initVideoBitrate = kbps; }
        public void setAutoAdjustBitrate(boolean auto) { config.autoAdjustBitrate = auto; }
        public void setAudioBitrate(int kbps) { config.audioBitrate = kbps; }
        public void setVideoResolution(int resolution) { config.videoResolution = resolution; }
        public void setEncodeMethod(ENCODE_METHOD method) { config.encodeMethod = method; }
        public void setSampleAudioRateInHz(int hz) { config.sampleAudioRateInHz = hz; }
        public void setEnableStreamStatModule(boolean enable) { config.enableStreamStatModule = enable; }
        public void setDefaultLandscape(boolean landscape) { config.defaultLandscape = landscape; }
        public void setFrontCameraMirror(boolean mirror) { config.frontCameraMirror = mirror; }
        public void setManualFocus(boolean manual) { config.manualFocus = manual; }
        public void setIsSlightBeauty(boolean slight) { config.slightBeauty = slight; }

        public KSYStreamerConfig build() {
            return config;
        }
    }
}
