/*
 * Same task shape as WorkDustbinTask, but its list holds roads carrying only a uuid and title,
 * with no image URL.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;
import java.util.List;

public class WorkRoadTask implements Serializable {

    public String uuid;
    public String start_at;
    public int year;
    public int month;
    public String day;
    public String workers;
    public String worker_num;
    public String user_uuid;
    public String work_line_uuid;
    public String work_time_uuid;
    public String work_plan_uuid;
    public String work_type_uuid;
    public String sweeper_uuid;
    /**
     * id is an int kept apart from the text uuid.
     */
    public int id;

    public List<RoadsEntity> roads;

    public static class RoadsEntity implements Serializable{
        public String uuid;
        public String title;
    }
}
