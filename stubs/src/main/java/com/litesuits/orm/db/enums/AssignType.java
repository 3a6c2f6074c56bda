/** Stand-in for LiteOrm's com.litesuits.orm.db.enums.AssignType (LiteOrm is not on Maven Central). */
package com.litesuits.orm.db.enums;

/** How a primary key gets its value. */
public enum AssignType {
    /** The database assigns the next integer. */
    AUTO_INCREMENT
}
