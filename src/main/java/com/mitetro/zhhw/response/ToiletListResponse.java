package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.Toilet;

import java.util.List;

/**
 * A reply event whose data is a list of Toilet.
 */
public class ToiletListResponse extends BaseEvent {

    /**
     * Toilet list from the response body; null until set.
     */
    private List<Toilet> data;

    public List<Toilet> getData() {
        return data;
    }
}
