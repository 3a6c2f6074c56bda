/*
 * Gives the ORM entity classes that extend it an auto-incremented integer primary key stored in
 * column _id.
 */
package com.mitetro.zhhw.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 实体基类
 */
public class BaseModel {

    private static final long serialVersionUID = 1L;
    @PrimaryKey(AssignType.AUTO_INCREMENT) // 设置主键自增
    @Column("_id")
    public int _id;
    @Ignore
    private String ignore = "标记Ignore,并不会出现在数据库中";

}
