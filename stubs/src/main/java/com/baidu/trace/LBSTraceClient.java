/**
 * Stand-in for Baidu trace SDK's LBSTraceClient. It also plays the trace server: the points of a
 * running trace are kept per entity name (for all clients of the process) and history queries are
 * answered from them with the JSON of the trace v2 API, on the main looper.
 */
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {

    /** Entity name to its points, oldest first; a point is {latitude, longitude, time in seconds}. */
    private static final Map<String, List<double[]>> TRACKS = new HashMap<>();

    private final Handler handler;
    private String entityName;

    public LBSTraceClient(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /** Starts recording the points added from now on under the entity name. */
    public void startTrace(String entityName) {
        this.entityName = entityName;
        if (!TRACKS.containsKey(entityName)) {
            TRACKS.put(entityName, new ArrayList<double[]>());
        }
    }

    public void stopTrace() {
        entityName = null;
    }

    /** Records a point of the running trace, stamped with the current time; ignored when no trace runs. */
    public void addPoint(double latitude, double longitude) {
        if (entityName != null) {
            TRACKS.get(entityName).add(new double[]{latitude, longitude, System.currentTimeMillis() / 1000});
        }
    }

    /**
     * Answers with the entity's points whose time lies within [startTime, endTime], newest first,
     * one page of them, and the distance in metres along all of them. The service id and the
     * processing options are not used.
     */
    public void queryHistoryTrack(long serviceId, String entityName, int simpleReturn, int isProcessed,
                                  String processOption, int startTime, int endTime, int pageSize,
                                  int pageIndex, final OnTrackListener listener) {
        List<double[]> inRange = new ArrayList<>();
        List<double[]> track = TRACKS.get(entityName);
        if (track != null) {
            for (double[] point : track) {
                if (point[2] >= startTime && point[2] <= endTime) {
                    inRange.add(0, point);
                }
            }
        }
        double distance = 0;
        float[] step = new float[1];
        for (int i = 1; i < inRange.size(); i++) {
            Location.distanceBetween(inRange.get(i)[0], inRange.get(i)[1],
                    inRange.get(i - 1)[0], inRange.get(i - 1)[1], step);
            distance += step[0];
        }
        List<Map<String, Object>> points = new ArrayList<>();
        int from = Math.min((pageIndex - 1) * pageSize, inRange.size());
        for (double[] point : inRange.subList(from, Math.min(from + pageSize, inRange.size()))) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("location", new double[]{point[1], point[0]});
            json.put("loc_time", (long) point[2]);
            points.add(json);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("message", "成功");
        answer.put("entity_name", entityName);
        answer.put("total", inRange.size());
        answer.put("size", points.size());
        answer.put("distance", distance);
        answer.put("points", points);
        final String json = new Gson().toJson(answer);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryHistoryTrackCallback(json);
            }
        });
    }
}
