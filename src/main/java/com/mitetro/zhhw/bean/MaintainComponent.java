/*
 * Describes one maintenance component as a serializable record.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class MaintainComponent implements Serializable {

    public String uuid;
    public String code;
    public String title;
    public String category_uuid;
    public String type_uuid;
    public String description;
    public String image;
    public String manufacturer;
    public String location;
    /**
     * The three counts are ints, so unset values read as 0 rather than null.
     */
    public int amount;
    public int used_num;
    public int store_num;
    public String image_url;
}
