/*
 * Runtime-retained scope marking DataComponent and the providers in DataModule.
 */
package com.zenvaria.fairy.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DataScope {
}
