/*
 * Holds the same fields as Maintain plus created_at, as a separate serializable class; the two are
 * not linked by inheritance, so converting between them means copying field by field.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class MaintainInfo implements Serializable {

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
    public String assigned_at;
    public String assigned_by;
    public String accepted_at;
    public String accepted_by;
    public String maintained_at;
    public String maintained_by;
    public String maintain_result;
    public String maintain_department_uuid;
    public String maintain_description;
    /**
     * The only field Maintain lacks.
     */
    public String created_at;
}
