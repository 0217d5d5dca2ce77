// Stands in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView), a plain renderer: a
// view in one flat colour, no tiles, on which each marker is a child view showing its icon, its
// foot at the marker's point (a plain longitude/latitude grid around the camera's centre, scaled by
// the zoom level). A tap on a marker goes to the OnMarkerClickListener, a tap anywhere else to the
// OnMapClickListener with the point tapped.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE6E2D6);
    }

    // The stand-in has one plain look, so there is no custom style to switch on or off.
    public static void setMapCustomEnable(boolean enable) {
    }

    public BaiduMap getMap() {
        return map;
    }

    // Nothing runs in the background (no tiles, no location), so the lifecycle calls have nothing
    // to pause, resume or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        double scale = pixelsPerDegree();
        for (int i = 0; i < getChildCount(); i++) {
            Marker marker = (Marker) getChildAt(i);
            int x = (int) Math.round((marker.position.longitude - map.center.longitude) * scale) + getWidth() / 2;
            int y = (int) Math.round((map.center.latitude - marker.position.latitude) * scale) + getHeight() / 2;
            int w = marker.getMeasuredWidth();
            int h = marker.getMeasuredHeight();
            marker.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            double scale = pixelsPerDegree();
            map.mapClickListener.onMapClick(new LatLng(
                    map.center.latitude - (event.getY() - getHeight() / 2) / scale,
                    map.center.longitude + (event.getX() - getWidth() / 2) / scale));
        }
        return true;
    }
}
