package com.mitetro.zhhw.bean;

import java.io.Serializable;

/**
 * One road check item; cached on its own and in lists, so it is Serializable.
 */
public class Check implements Serializable {

    /**
     * Nothing in this class sets these, so both stay null unless filled from outside.
     */
    private String uuid;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }
}
