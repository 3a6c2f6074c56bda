/*
 * Serializable task with its start, workers, and linked plan, line, time, type and sweeper uuids,
 * plus the list of dustbins it covers.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;
import java.util.List;

public class WorkDustbinTask implements Serializable {

    public String uuid;
    public String start_at;
    /**
     * year and month are ints but day is text, so a full date mixes both kinds.
     */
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
    public int id;

    public List<DustbinsEntity> dustbins;

    public static class DustbinsEntity implements Serializable {
        public String uuid;
        public String title;
        public String image_url;
    }
}
