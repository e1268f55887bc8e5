/*
 * Callback with no argument and no result, invoked through run.
 */
package com.zenvaria.support.usage;

public interface Action {
    void run();
}
