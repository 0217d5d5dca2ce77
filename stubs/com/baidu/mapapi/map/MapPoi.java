// Stands in for the Baidu map SDK's point of interest (com.baidu.mapapi.map.MapPoi). The stand-in
// map draws no points of interest, so none is ever tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
