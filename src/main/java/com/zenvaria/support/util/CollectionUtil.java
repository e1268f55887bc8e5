package com.zenvaria.support.util;

/**
 * CollectionUtils under the name FilterListAdapter uses.
 */
public class CollectionUtil extends CollectionUtils {
}
