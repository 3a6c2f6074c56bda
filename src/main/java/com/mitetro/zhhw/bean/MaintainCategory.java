/*
 * Serializable maintenance category with a uuid, title and description.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class MaintainCategory implements Serializable {

    public String uuid;
    public String title;
    public String description;
}
