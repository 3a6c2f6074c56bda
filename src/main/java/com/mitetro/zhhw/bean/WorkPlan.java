/*
 * Serializable work plan that pairs each linked sweeper, line, time and type uuid with its title.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class WorkPlan implements Serializable {

    public String uuid;
    public String title;
    public String description;
    public String sweeper_uuid;
    public String sweeper_title;
    public String work_line_uuid;
    public String work_line_title;
    public String work_time_uuid;
    public String work_time_title;
    public String work_type_uuid;
    public String work_type_title;
    public String plan_type;
    public String day;
    /**
     * wday is an int, so an unset value reads as 0, while day is text.
     */
    public int wday;
    public String user_uuid;
}
