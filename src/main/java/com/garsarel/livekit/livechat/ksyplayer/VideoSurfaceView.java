/*
 * A plain SurfaceView subclass with the two usual constructors; the one taking attributes lets it
 * be declared in layout XML.
 */
package com.garsarel.livekit.livechat.ksyplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface a StreamPlayer shows its video on.
 */
public class VideoSurfaceView extends SurfaceView {

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
