package com.mitetro.zhhw.bean;

/**
 * One poi of the geocoder reply (result.pois); only addr, name and point are read.
 */
public class Pois {

    private String addr;
    private String name;
    /**
     * Null when the reply has no point, and then getPoint returns null.
     */
    private Point point;

    public String getAddr() {
        return addr;
    }

    public String getName() {
        return name;
    }

    public Point getPoint() {
        return point;
    }

    /**
     * x is the longitude, y the latitude.
     */
    public static class Point {

        /**
         * There are no setters, so an unfilled point reads as x 0.0, y 0.0.
         */
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
