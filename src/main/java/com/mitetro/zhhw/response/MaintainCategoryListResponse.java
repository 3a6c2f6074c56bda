/*
 * Carries a list of MaintainCategory entries as its data payload, on top of BaseEvent; the list is
 * null until something sets it.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.MaintainCategory;

import java.util.List;

public class MaintainCategoryListResponse extends BaseEvent {

    private List<MaintainCategory> data;

    public List<MaintainCategory> getData() {
        return data;
    }

    public void setData(List<MaintainCategory> data) {
        this.data = data;
    }
}
