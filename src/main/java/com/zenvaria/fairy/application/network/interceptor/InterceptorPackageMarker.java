/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvaria.fairy.application.network.interceptor;

public class InterceptorPackageMarker {
}
