/** Stand-in for Baidu map SDK's Overlay: something drawn on a BaiduMap (a Marker or a Polyline). */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
