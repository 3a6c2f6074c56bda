/*
 * Carries a list of ToiletItem entries as its data payload, on top of BaseEvent; the field can be
 * set directly or through setData.
 */
package com.mitetro.zhhw.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.zhhw.bean.ToiletItem;

import java.util.List;

public class ToiletItemListResponse extends BaseEvent {

    public List<ToiletItem> data;

    public List<ToiletItem> getData() {
        return data;
    }

    public void setData(List<ToiletItem> data) {
        this.data = data;
    }
}
