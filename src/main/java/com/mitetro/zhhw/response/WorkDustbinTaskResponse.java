package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.WorkDustbinTask;

/**
 * Carries one WorkDustbinTask as its data payload, on top of whatever BaseEvent holds; it is null
 * until set.
 */
public class WorkDustbinTaskResponse extends BaseEvent {

    private WorkDustbinTask data;

    public WorkDustbinTask getData() {
        return data;
    }

    public void setData(WorkDustbinTask data) {
        this.data = data;
    }
}
