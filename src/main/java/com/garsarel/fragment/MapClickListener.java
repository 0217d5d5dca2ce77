/*
 * A tap on empty map restores the highlighted marker's normal icon and hides the info panel.
 * selectedIndex and selectedMarker are kept, so tapping that marker again highlights it again. POI
 * taps are not consumed.
 */
package com.garsarel.fragment;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final LiveMapFragment mapFragment;

    MapClickListener(LiveMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (mapFragment.selectedIndex != -1) {
            mapFragment.selectedMarker.setIcon(mapFragment.previousIcon);
        }
        mapFragment.liveInfoLayout.setVisibility(View.GONE);
    }
}
