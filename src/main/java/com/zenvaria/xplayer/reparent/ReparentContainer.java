/*
 * Lets a view group attach and detach children by index, for moving views between groups.
 */
package com.zenvaria.xplayer.reparent;

import android.view.View;
import android.view.ViewGroup;

public interface ReparentContainer {

  void attachViewToParent(View view, int index, ViewGroup.LayoutParams params);

  void detachViewFromParent(int index);

}
