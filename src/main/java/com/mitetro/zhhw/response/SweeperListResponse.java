/*
 * Carries a list of Sweeper entries as its data payload, on top of whatever BaseEvent holds; data
 * is null until it is set.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Sweeper;

import java.util.List;

/**
 * 保洁员列表
 */
public class SweeperListResponse extends BaseEvent {

    private List<Sweeper> data;

    public List<Sweeper> getData() {
        return data;
    }

    public void setData(List<Sweeper> data) {
        this.data = data;
    }
}
