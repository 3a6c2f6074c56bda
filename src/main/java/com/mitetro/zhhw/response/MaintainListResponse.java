/*
 * Carries a list of Maintain entries as its data payload, on top of BaseEvent; the list is null
 * until set.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Maintain;

import java.util.List;

public class MaintainListResponse extends BaseEvent {

    private List<Maintain> data;

    public List<Maintain> getData() {
        return data;
    }

    public void setData(List<Maintain> data) {
        this.data = data;
    }
}
