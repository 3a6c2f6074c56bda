package com.mitetro.zhhw.bean;

import java.util.List;

/**
 * Body of a toilet check sent to api/toilet-check; the field names are the JSON keys.
 */
public class ToiletInfo {

    private String description;
    private String location;
    private String latitude;
    private String longitude;
    private String place_uuid;
    private List<Detail> details;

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

    public void setPlace_uuid(String place_uuid) {
        this.place_uuid = place_uuid;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * One checked item, the same as a road check's.
     */
    public static class Detail extends CheckInfo.Detail {
    }
}
