// Stands in for the Baidu map SDK's camera change (com.baidu.mapapi.map.MapStatusUpdate): a new
// centre, a new zoom level, or both; what it leaves null stays as it is.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
