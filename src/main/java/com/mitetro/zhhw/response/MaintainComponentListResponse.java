/*
 * Carries a list of MaintainComponent entries as its data payload, on top of BaseEvent; the list
 * is null until something sets it.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.MaintainComponent;

import java.util.List;

public class MaintainComponentListResponse extends BaseEvent {

    private List<MaintainComponent> data;

    public List<MaintainComponent> getData() {
        return data;
    }

    public void setData(List<MaintainComponent> data) {
        this.data = data;
    }
}
