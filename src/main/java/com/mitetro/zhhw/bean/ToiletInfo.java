package com.mitetro.zhhw.bean;

/**
 * Body of a toilet check sent to api/toilet-check: a road check's fields with the toilet's
 * place_uuid; the field names are the JSON keys.
 */
public class ToiletInfo extends CheckInfo {

    private String place_uuid;

    public void setPlace_uuid(String place_uuid) {
        this.place_uuid = place_uuid;
    }

    /**
     * One checked item, the same as a road check's.
     */
    public static class Detail extends CheckInfo.Detail {
    }
}
