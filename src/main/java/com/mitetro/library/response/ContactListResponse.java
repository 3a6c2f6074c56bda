package com.mitetro.library.response;

import com.mitetro.library.bean.BaseEvent;
import com.mitetro.library.bean.Contact;

import java.util.List;

/**
 * Reply of GET api/contact: the company address book.
 */
public class ContactListResponse extends BaseEvent {
    /**
     * Null until set, so callers should expect null as well as an empty list.
     */
    private List<Contact> data;

    public List<Contact> getData() {
        return data;
    }

    public void setData(List<Contact> data) {
        this.data = data;
    }
}
