/** Stand-in for LiteOrm's com.litesuits.orm.db.annotation.UniqueCombine (LiteOrm is not on Maven Central). */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Fields carrying the same group number are unique together. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UniqueCombine {
    int value();
}
