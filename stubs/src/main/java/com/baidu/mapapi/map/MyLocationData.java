/** Stand-in for Baidu map SDK's MyLocationData: the user's position as the map shows it. */
package com.baidu.mapapi.map;

public class MyLocationData {

    /** The app builds one but never hands it to a map, so nothing of it is kept. */
    public static class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
