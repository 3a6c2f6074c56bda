package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Road;

import java.util.List;

/**
 * A reply event whose data is a list of Road.
 */
public class RoadListResponse extends BaseEvent {

    /**
     * Road list from the response body; null until set.
     */
    private List<Road> data;

    public List<Road> getData() {
        return data;
    }
}
