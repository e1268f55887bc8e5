/*
 * Checks that GonTextView scales its margins, compound drawable size and drawable padding by the
 * ratio the shared ScreenAdapter derives from display metrics. The adapter is a singleton, so
 * setUp saves its four sizes and zeroes them, and tearDown puts them back so later tests see the
 * application's values.
 */
package com.zenvaria.support.gonzalez.view;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.zenvaria.support.gonzalez.ScreenAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GonTextViewTest {
    private final ScreenAdapter adapter = ScreenAdapter.getInstance();
    private int[] saved;

    @Before
    public void setUp() {
        // The application has set the shared adapter up already: start from an empty one.
        saved = new int[]{adapter.getScreenWidth(), adapter.getScreenHeight(), adapter.getDesignWidth(), adapter.getDesignHeight()};
        setAll(0, 0, 0, 0);
    }

    @After
    public void tearDown() {
        // Restores in the same order the values were saved in setUp: screen width, screen height,
        // design width, design height.
        setAll(saved[0], saved[1], saved[2], saved[3]);
    }

    private void setAll(int screenWidth, int screenHeight, int designWidth, int designHeight) {
        adapter.setScreenWidth(screenWidth);
        adapter.setScreenHeight(screenHeight);
        adapter.setDesignWidth(designWidth);
        adapter.setDesignHeight(designHeight);
    }

    /** A 1280x672 landscape screen is taken as 1280x720 against the 1920x1080 canvas: 2/3. */
    @Test
    public void gonMarginsAndDrawableAreScaledToTheScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = 1280;
        metrics.heightPixels = 672;
        // Each gon value is multiplied by 2/3 and rounded: margins 30 → 20 and 240 → 160, drawable
        // 40 → 26.67 → 27, padding 10 → 6.67 → 7.
        adapter.setupMetrics(metrics);

        GonTextView view = new GonTextView(RuntimeEnvironment.getApplication());
        // Set before the view has a parent, yet the assertion below expects it in the FrameLayout
        // params once the view is added; the left margin is set after addView.
        view.setGonMarginTop(30);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view, new FrameLayout.LayoutParams(-2, -2));
        view.setGonMarginLeft(240);
        Drawable drawable = new ColorDrawable(0xff00ff00);
        // Per the asserts below, the numbers are padding, width and height in design units, and
        // the drawable goes in the left slot.
        view.setGonDrawable(drawable, 10, 40, 40);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(20, params.topMargin);
        assertEquals(160, params.leftMargin);
        assertEquals(27, drawable.getBounds().width());
        assertEquals(27, drawable.getBounds().height());
        assertEquals(drawable, view.getCompoundDrawables()[0]);
        assertEquals(7, view.getCompoundDrawablePadding());
    }
}
