package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Check;

import java.util.List;

/**
 * A reply event whose data is a list of Check.
 */
public class CheckListResponse extends BaseEvent {

    /**
     * Road check item list from the response body; null until set.
     */
    private List<Check> data;

    public List<Check> getData() {
        return data;
    }
}
