package com.mitetro.library.bean;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a Baidu trace history query, read by Gson.
 */
public class HistoryTrackData {

    private int status;
    /** Distance along the track, in metres. */
    public double distance;
    private List<Point> points;

    public int getStatus() {
        return status;
    }

    /** The track's points in the order of the answer (newest first), or null when it has none. */
    public List<LatLng> getListPoints() {
        // Null rather than empty when the answer has no points; callers must check.
        if (points == null) {
            return null;
        }
        List<LatLng> list = new ArrayList<>();
        for (Point point : points) {
            // The trace API puts longitude first.
            list.add(new LatLng(point.location[1], point.location[0]));
        }
        return list;
    }

    private static class Point {
        /**
         * Two numbers: longitude, then latitude.
         */
        double[] location;
    }
}
