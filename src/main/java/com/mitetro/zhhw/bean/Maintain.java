/*
 * Carries one maintenance record as public text fields, covering its code, status, people involved
 * and the assign, accept and maintain steps each with a time and an actor, and is Serializable so
 * it can be passed as one object.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class Maintain implements Serializable {

    public String uuid;
    public String code;
    public String day;
    public String department_uuid;
    public String category_uuid;
    public String user_uuid;
    public String title;
    public String description;
    public String sweeper_uuid;
    public String sweeper_title;
    public String phone;
    public String status;
    public String maintainer;
    public String checker;
    public String assigned_to;
    /**
     * Times are strings, so ordering or date arithmetic needs parsing first.
     */
    public String assigned_at;
    public String assigned_by;
    public String accepted_at;
    public String accepted_by;
    public String maintained_at;
    public String maintained_by;
    public String maintain_result;
    public String maintain_department_uuid;
    public String maintain_description;
}
