/*
 * Maps one row of the dustbin table: text columns for uuid, road uuid, title, address and two rfid
 * values, on top of BaseModel's _id key.
 */
package com.mitetro.zhhw.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;

import java.io.Serializable;

/**
 * 果皮箱
 */
@Table(value = "dustbin" )
public class Dustbin extends BaseModel implements Serializable {
    /**
     * uuid is the only column in unique group 1, so no two rows share a uuid.
     */
    @UniqueCombine(value = 1)
    @Column(value = "uuid")
    public String uuid;
    @Column(value = "road_uuid")
    public String road_uuid;
    @Column(value = "title")
    public String title;
    @Column(value = "address")
    public String address;
    @Column(value = "rfid")
    public String rfid;
    @Column(value = "rfid2")
    public String rfid2;
}
