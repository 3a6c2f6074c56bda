/*
 * Serializable toilet record; coordinates, status and contact details are all strings, so a
 * position must be parsed before use.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class Toilet implements Serializable {

    public String uuid;
    public String code;
    public String department_uuid;
    public String title;
    public String address;
    public String longitude;
    public String latitude;
    public String contact;
    public String phone;
    public String status;
    public String image_url;
}
