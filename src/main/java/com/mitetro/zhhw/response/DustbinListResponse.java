/*
 * Carries a list of Dustbin entries as its data payload, on top of whatever BaseEvent holds; data
 * is null until it is set.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Dustbin;

import java.util.List;

/**
 * 垃圾桶列表
 */
public class DustbinListResponse extends BaseEvent {

    /**
     * A null data value means no list was set, which is not the same as an empty one.
     */
    private List<Dustbin> data;

    public List<Dustbin> getData() {
        return data;
    }

    public void setData(List<Dustbin> data) {
        this.data = data;
    }
}
