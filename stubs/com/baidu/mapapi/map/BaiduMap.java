// Stands in for the Baidu map SDK's map controller (com.baidu.mapapi.map.BaiduMap): keeps the
// camera (centre and zoom), turns MarkerOptions into Marker views on its MapView, and hands marker
// taps and map taps to the app's listeners.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final MapView mapView;
    LatLng center = new LatLng(0, 0);
    float zoom = 12.0f;
    private OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        mapView.requestLayout();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void clear() {
        mapView.removeAllViews();
    }

    public Marker addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(mapView.getContext(), options);
        marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        mapView.addView(marker);
        return marker;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
