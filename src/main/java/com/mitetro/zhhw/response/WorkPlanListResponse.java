/*
 * Carries a list of WorkPlan entries as its data payload, on top of whatever BaseEvent holds; data
 * is null until it is set.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.WorkPlan;

import java.util.List;

/**
 * 工作计划列表
 */
public class WorkPlanListResponse extends BaseEvent {

    private List<WorkPlan> data;

    public List<WorkPlan> getData() {
        return data;
    }

    public void setData(List<WorkPlan> data) {
        this.data = data;
    }
}
