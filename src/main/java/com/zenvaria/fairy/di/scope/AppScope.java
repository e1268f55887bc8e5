package com.zenvaria.fairy.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * APP 级别的注入 使用范围
 * */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
