/*
 * Maps a row of the sweeper table, keyed by BaseModel's _id, with uuid held unique.
 */
package com.mitetro.zhhw.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;

import java.io.Serializable;

/**
 * 扫路车信息
 */
@Table(value = "sweeper" )
public class Sweeper extends BaseModel implements Serializable {
    @UniqueCombine(value = 1)
    @Column(value = "uuid")
    public String uuid;
    @Column(value = "title")
    public String title;
    @Column(value = "sweeper_type")
    public String sweeper_type;
    @Column(value = "department_uuid")
    public String department_uuid;
    @Column(value = "rfid")
    public String rfid;
    @Column(value = "owner")
    public String owner;
    @Ignore
    public String engine_number;
    @Ignore
    public String chassis_number;
}
