/*
 * Builds the request body of a road check: only setters, so the fields are read by serialization,
 * not by code. Detail is nested so ToiletInfo can reuse it, and details accepts a list of any
 * Detail subtype.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a road check sent to api/road-check; the field names are the JSON keys.
 */
public class CheckInfo {

    private String description;
    private String location;
    /**
     * Coordinates are kept as strings, not numbers.
     */
    private String latitude;
    private String longitude;
    /**
     * Identifies the checked road; ToiletInfo adds its own place_uuid beside it.
     */
    private String road_uuid;
    /**
     * The wildcard lets a List<ToiletInfo.Detail> be passed without copying into a new list.
     */
    private List<? extends Detail> details;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRoad_uuid(String road_uuid) {
        this.road_uuid = road_uuid;
    }

    public void setDetails(List<? extends Detail> details) {
        this.details = details;
    }

    /**
     * One checked item; cached between screens, so it is Serializable.
     */
    public static class Detail implements Serializable {

        /**
         * The only Detail field with a getter, so the only one read back in code.
         */
        private String uuid;
        private String title;
        private String value;
        private String description;
        /**
         * Links the item to an uploaded image; left null when unset.
         */
        private String check_image_uuid;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCheck_image_uuid(String check_image_uuid) {
            this.check_image_uuid = check_image_uuid;
        }
    }
}
