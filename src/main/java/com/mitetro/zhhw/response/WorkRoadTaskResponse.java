/*
 * Carries one WorkRoadTask as its data payload, on top of BaseEvent; it is null until set.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.WorkRoadTask;

public class WorkRoadTaskResponse extends BaseEvent {

    private WorkRoadTask data;

    public WorkRoadTask getData() {
        return data;
    }

    public void setData(WorkRoadTask data) {
        this.data = data;
    }
}
