/*
 * Keeps weak references to BaseActivity instances in the order they are pushed. It answers which
 * activity is on top, or just before or after a given one. Weak references let finished activities
 * be garbage-collected even if remove is never called. A collected entry stays in the list and
 * reads back as null, so every lookup may return null.
 */
package com.zenvaria.fairy.application.activitystack;

import android.support.annotation.Nullable;

import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.support.util.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static class ActivityStackHolder {
        private static ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return ActivityStackHolder.instance;
    }

    /**
     * Index 0 is the oldest push and the last index is the top.
     */
    private List<WeakReference<BaseActivity>> activities = new ArrayList<>();

    /**
     * Public, so instances other than the one from getInstance can be created.
     */
    public ActivityStack() {}

    /**
     * No duplicate check is made; pushing the same activity twice adds two entries.
     */
    public void push(BaseActivity activity) {
        activities.add(new WeakReference<>(activity));
    }

    private static boolean isSameReference(BaseActivity firstElement, WeakReference reference) {
        return firstElement == reference.get();
    }

    /**
     * Matches entries by identity with isSameReference; when nothing matches, the list is left
     * unchanged.
     */
    public void remove(BaseActivity activity) {
        WeakReference reference = CollectionUtils.find(activity, activities,
                ActivityStack::isSameReference);
        if (reference != null) {
            activities.remove(reference);
        }
    }

    /**
     * 获取栈顶Activity
     */
    @Nullable
    public BaseActivity getTop() {
        // Null when the list is empty or the top entry's activity has been collected.
        BaseActivity activity = null;
        int size = activities.size();
        if (size > 0) {
            activity = activities.get(size - 1).get();
        }
        return activity;
    }

    /**
     * 获取前一个Activity
     */
    @Nullable
    public BaseActivity getPrevious(BaseActivity current) {
        // When current is absent, indexOf gives -1, so previousIndex is -2 and the result is null;
        // current at index 0 also yields null.
        int previousIndex = indexOf(current) - 1;
        return previousIndex >= 0 && previousIndex < activities.size() ? activities.get(previousIndex).get() : null;
    }

    @Nullable
    public BaseActivity getNext(BaseActivity current) {
        // When current is absent, nextIndex is 0, and the > 0 test returns null instead of the
        // bottom entry. For example, with three entries and current at index 1, entry 2 is
        // returned.
        int nextIndex = indexOf(current) + 1;
        return nextIndex > 0 && nextIndex < activities.size() ? activities.get(nextIndex).get() : null;
    }

    /**
     * 获取当前activity在栈中的位置索引
     */
    private int indexOf(BaseActivity current) {
        BaseActivity activity;
        // Scans from the top down, so the most recent entry for current wins; the null check skips
        // collected references.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activity = activities.get(i).get();
            if (activity != null && activity == current) {
                return i;
            }
        }
        return -1;
    }
}
