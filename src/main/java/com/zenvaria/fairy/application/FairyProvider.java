/*
 * Adds nothing to FileProvider; all its file-sharing behavior comes from the base class.
 */
package com.zenvaria.fairy.application;

import android.support.v4.content.FileProvider;

public class FairyProvider extends FileProvider {
}
