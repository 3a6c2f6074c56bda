/*
 * Carries one MaintainInfo object as its data payload, on top of BaseEvent; it is null until set.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.MaintainInfo;

public class MaintainInfoResponse extends BaseEvent {

    private MaintainInfo data;

    public MaintainInfo getData() {
        return data;
    }

    public void setData(MaintainInfo data) {
        this.data = data;
    }
}
