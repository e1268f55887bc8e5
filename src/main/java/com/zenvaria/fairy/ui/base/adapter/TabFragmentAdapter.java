package com.zenvaria.fairy.ui.base.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.v;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabFragmentAdapter extends ScaledPagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    private final q mFragmentManager;
    private v mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;

    public TabFragmentAdapter(q fm) {
        mFragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void a(ViewGroup container) {
        // makeTag uses the container id, so a container without one cannot key its fragments.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // mCurTransaction is created lazily here or in a(container, position, object), and reset
        // to null in b(ViewGroup), so each batch gets a new one.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.a();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeTag(container.getId(), itemId);
        // The tag depends on getItemId, so items sharing an id share one fragment.
        Fragment fragment = mFragmentManager.a(name);
        if (fragment != null) {
            mCurTransaction.e(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.a(container.getId(), fragment,
                    makeTag(container.getId(), itemId));
        }
        // Only mCurrentPrimaryItem is ever given l(true) and m(true). Every other fragment gets
        // false.
        if (fragment != mCurrentPrimaryItem) {
            fragment.l(false);
            fragment.m(false);
        }

        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.a();
        }
        mCurTransaction.d((Fragment)object);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // Null is accepted and clears the current primary item.
        Fragment fragment = (Fragment)object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.l(false);
                mCurrentPrimaryItem.m(false);
            }
            if (fragment != null) {
                fragment.l(true);
                fragment.m(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void b(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.l();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean a(View view, Object object) {
        return ((Fragment)object).aB() == view;
    }

    /**
     * No state is saved, and a(Parcelable, ClassLoader) ignores any state it is given.
     */
    @Override
    public Parcelable a() {
        return null;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {}

    /**
     * Return a unique identifier for the item at the given position.
     *
     * The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * For example, view id 5 and item id 3 give "android:switcher:5:3".
     */
    private static String makeTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
