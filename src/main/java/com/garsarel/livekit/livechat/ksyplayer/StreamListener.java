package com.garsarel.livekit.livechat.ksyplayer;

/**
 * Told what becomes of the stream a StreamPlayer plays.
 */
public interface StreamListener {

    /**
     * OPEN_FAILED: the play URL could not be opened; PLAY_FAILED: the player failed while
     * preparing or playing the stream.
     */
    enum StreamError {
        OPEN_FAILED,
        PLAY_FAILED
    }

    void onError(StreamError error);

    /**
     * The stream opened by start plays.
     */
    void onConnected();

    /**
     * The stream opened again by play plays.
     */
    void onReconnected();
}
