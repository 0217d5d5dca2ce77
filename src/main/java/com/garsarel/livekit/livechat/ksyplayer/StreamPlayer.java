package com.garsarel.livekit.livechat.ksyplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Plays a live stream on Android's MediaPlayer and shows it on a VideoSurfaceView. prepare keeps
 * the URL and the view; start opens the stream and plays it once it is prepared; pause stops it,
 * since a live stream can't go on where it stopped, so the next start opens it again; play opens
 * another URL after an error; release frees the player.
 */
public class StreamPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        SurfaceHolder.Callback {

    private static final String TAG = "StreamPlayer";

    private MediaPlayer mediaPlayer;
    private SurfaceHolder holder;
    private boolean surfaceReady;
    private String url;
    private boolean reconnecting;
    private MediaPlayer.OnPreparedListener prepareListener;
    private StreamListener streamListener;

    /**
     * The surface is sized width x height; prepareListener is told each time a stream is prepared,
     * just before it plays.
     */
    public void prepare(String roomId, String url, VideoSurfaceView view, int width, int height,
            MediaPlayer.OnPreparedListener prepareListener) {
        Log.d(TAG, "prepare room " + roomId + " url " + url);
        this.url = url;
        this.prepareListener = prepareListener;
        holder = view.getHolder();
        holder.addCallback(this);
        holder.setFixedSize(width, height);
    }

    public void setOnEventListener(StreamListener listener) {
        this.streamListener = listener;
    }

    /**
     * Only keeps the URL; the next start or play opens it.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        open(false);
    }

    public void play(String url) {
        this.url = url;
        open(true);
    }

    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.reset();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void open(boolean reconnect) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
        } else {
            mediaPlayer.reset();
        }
        reconnecting = reconnect;
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            Log.e(TAG, "can't open " + url, e);
            if (streamListener != null)
                streamListener.onError(StreamListener.StreamError.OPEN_FAILED);
            return;
        }
        if (surfaceReady)
            mediaPlayer.setDisplay(holder);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (prepareListener != null)
            prepareListener.onPrepared(mp);
        mp.start();
        if (streamListener != null) {
            if (reconnecting)
                streamListener.onReconnected();
            else
                streamListener.onConnected();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "play error " + what + " " + extra);
        if (streamListener != null)
            streamListener.onError(StreamListener.StreamError.PLAY_FAILED);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null)
            mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null)
            mediaPlayer.setDisplay(null);
    }
}
