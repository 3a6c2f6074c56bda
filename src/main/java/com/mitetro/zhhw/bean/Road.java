/*
 * Maps a row of the road table with text columns on top of BaseModel's _id key.
 */
package com.mitetro.zhhw.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;

import java.io.Serializable;

/**
 * 路单信息
 */
@Table(value = "road" )
public class Road extends BaseModel implements Serializable{
    /**
     * uuid alone forms unique group 1, so each road uuid appears at most once.
     */
    @UniqueCombine(value = 1)
    @Column(value = "uuid")
    public String uuid;
    @Column(value = "title")
    public String title;
    @Column(value = "road_area")
    public String road_area;
    @Column(value = "department_uuid")
    public String department_uuid;
}
