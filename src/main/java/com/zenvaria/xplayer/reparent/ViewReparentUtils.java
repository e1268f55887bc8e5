/*
 * Moves views between view groups that implement ReparentContainer, using attach and detach by
 * index. A host container is found by walking down from the root view. attachToRootHost lifts a
 * view onto that host. moveToParent later detaches it there and attaches it to a given parent and
 * index, reapplying a snapshot taken with snapshotLayoutParams.
 */
package com.zenvaria.xplayer.reparent;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewReparentUtils {

  public static void attachToRootHost(View view) {
    View host = findHostView(view);
    if (host instanceof ReparentContainer) {
      ViewParent parent = view.getParent();
      // Assumes the view has a ViewGroup parent; the cast fails otherwise.
      int index = ((ViewGroup) parent).indexOfChild(view);
      if (parent instanceof ReparentContainer) {
        ((ReparentContainer) parent).detachViewFromParent(index);
      } else {
        return;
      }
      // Appends after the host's existing children: with 3 children the view lands at index 3 and
      // draws on top.
      index = ((ViewGroup) host).getChildCount();
      ((ReparentContainer) host).attachViewToParent(view, index, view.getLayoutParams());
    }
  }

  private static View findHostView(View view) {
    // Follows only the last child at each level, so a container in an earlier branch is not found;
    // the walk yields null if it ends at a leaf, an empty group or a non-container.
    View parent = view.getRootView();
    while (parent instanceof ViewGroup && ((ViewGroup) parent).getChildCount() > 0
        && !(parent instanceof ReparentContainer)) {
      ViewGroup group = (ViewGroup) parent;
      parent = group.getChildAt(group.getChildCount() - 1);
    }
    return !(parent instanceof ReparentContainer) ? null : parent;
  }

  public static void moveToParent(View view, ViewParent parentView, int index,
      LayoutParamsSnapshot paramsSnapshot) {
    View hostView = findHostView(view);
    if (hostView == null) {
      return;
    }
    int viewIndex = ((ViewGroup) hostView).indexOfChild(view);
    // indexOfChild gives -1 when the view is not a direct child of the host, and then nothing is
    // detached.
    if (viewIndex >= 0) {
      ((ReparentContainer) hostView).detachViewFromParent(viewIndex);
    }
    if (parentView instanceof ReparentContainer) {
      // Writes the snapshot into the view's existing params object before attaching, so the attach
      // uses the restored size and margins.
      applyLayoutParams(view, paramsSnapshot);
      ((ReparentContainer) parentView).attachViewToParent(view, index, view.getLayoutParams());
    }
  }

  public static boolean isInHost(View view) {
    View hostView = findHostView(view);
    // Checks the host and the view's own parent separately; the parent need not be the host.
    return hostView instanceof ReparentContainer && view.getParent() instanceof ReparentContainer;
  }

  public static LayoutParamsSnapshot snapshotLayoutParams(View view) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    LayoutParamsSnapshot paramsSnapshot = new LayoutParamsSnapshot();
    paramsSnapshot.width = layoutParams.width;
    paramsSnapshot.height = layoutParams.height;
    // Margins stay null for params without margins, so applying this snapshot leaves margins
    // alone.
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
      paramsSnapshot.leftMargin = marginLayoutParams.leftMargin;
      paramsSnapshot.topMargin = marginLayoutParams.topMargin;
      paramsSnapshot.rightMargin = marginLayoutParams.rightMargin;
      paramsSnapshot.bottomMargin = marginLayoutParams.bottomMargin;
    }
    return paramsSnapshot;
  }

  public static void applyLayoutParams(View view, LayoutParamsSnapshot paramsSnapshot) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Null fields are skipped, so only captured values are written back.
    if (paramsSnapshot.width != null) {
      layoutParams.width = paramsSnapshot.width;
    }
    if (paramsSnapshot.height != null) {
      layoutParams.height = paramsSnapshot.height;
    }
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      if (paramsSnapshot.leftMargin != null) {
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = paramsSnapshot.leftMargin;
      }
      if (paramsSnapshot.topMargin != null) {
        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = paramsSnapshot.topMargin;
      }
      if (paramsSnapshot.rightMargin != null) {
        ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = paramsSnapshot.rightMargin;
      }
      if (paramsSnapshot.bottomMargin != null) {
        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = paramsSnapshot.bottomMargin;
      }
    }
  }

  public static class LayoutParamsSnapshot {

    public Integer width;
    public Integer height;
    public Integer leftMargin;
    public Integer topMargin;
    public Integer rightMargin;
    public Integer bottomMargin;
  }
}
