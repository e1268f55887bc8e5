/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
}
