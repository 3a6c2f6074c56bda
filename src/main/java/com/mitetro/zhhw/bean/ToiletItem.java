/*
 * Serializable item with uuid, category uuid, title and description.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;

public class ToiletItem implements Serializable {

    public String uuid;
    public String category_uuid;
    public String title;
    public String description;
}
