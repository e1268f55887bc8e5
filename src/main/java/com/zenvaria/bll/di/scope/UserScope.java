/*
 * Dagger scope annotation, kept at runtime, marking the user-level bindings.
 */
package com.zenvaria.bll.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
