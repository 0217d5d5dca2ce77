// Stands in for the Baidu map SDK's marker (com.baidu.mapapi.map.Marker). Here a marker is a child
// view of the MapView showing its icon; a tap on it goes to the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

@SuppressLint("ViewConstructor")
public class Marker extends ImageView {
    final LatLng position;
    private final int zIndex;
    private final String title;
    private BitmapDescriptor icon;

    Marker(Context context, MarkerOptions options) {
        super(context);
        this.position = options.position;
        this.zIndex = options.zIndex;
        this.title = options.title;
        setIcon(options.icon);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        setImageBitmap(icon.bitmap);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getZIndex() {
        return zIndex;
    }

    public String getTitle() {
        return title;
    }
}
