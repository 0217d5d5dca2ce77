/*
 * Highlights a tapped marker with the pressed icon for its category, read from the marker title.
 * It then loads that live's details into the map's info panel, using the z-index as the index into
 * markers.
 */
package com.garsarel.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final LiveMapFragment mapFragment;

    MarkerClickListener(LiveMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // When the same marker is tapped again, previousIcon is left alone, so it still holds the
        // normal icon rather than the pressed one.
        if (mapFragment.selectedIndex == marker.getZIndex()) {
            if (marker.getTitle().equals("1")) {
                marker.setIcon(mapFragment.livePressIcon);
            } else if (marker.getTitle().equals("2")) {
                marker.setIcon(mapFragment.predictionPressIcon);
            } else {
                marker.setIcon(mapFragment.historyPressIcon);
            }
            mapFragment.loadLiveInfo(mapFragment.markers.get(marker
                    .getZIndex()).getLiveId());
        } else {
            // Restore the previously selected marker before highlighting the new one
            if (mapFragment.selectedIndex != -1) {
                mapFragment.selectedMarker.setIcon(mapFragment.previousIcon);
            }
            mapFragment.selectedMarker = marker;
            // Saved before the icon is replaced, for example the live icon of a category 1 marker,
            // so MapClickListener or the next selection can restore it.
            mapFragment.previousIcon = marker.getIcon();
            mapFragment.selectedIndex = marker.getZIndex();
            if (marker.getTitle().equals("1")) {
                marker.setIcon(mapFragment.livePressIcon);
            } else if (marker.getTitle().equals("2")) {
                marker.setIcon(mapFragment.predictionPressIcon);
            } else {
                marker.setIcon(mapFragment.historyPressIcon);
            }
            mapFragment.loadLiveInfo(mapFragment.markers
                    .get(mapFragment.selectedIndex).getLiveId());
        }
        return true;
    }
}
