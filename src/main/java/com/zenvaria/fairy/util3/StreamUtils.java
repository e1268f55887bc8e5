/*
 * Groups unrelated package-private helpers: joining streams, reading and writing UTF-8 text, short
 * class names, hiding the soft keyboard, error text and in-place list filtering.
 */
package com.zenvaria.fairy.util3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Small helpers of the util3 classes.
 */
class StreamUtils {

    /**
     * a followed by b; b alone when a is null.
     */
    static InputStream concat(InputStream a, InputStream b) {
        // SequenceInputStream reads a to its end, then b.
        return a == null ? b : new SequenceInputStream(a, b);
    }

    static String getSimpleName(String className) {
        // "a.b.Name" gives "Name". A name without a dot has lastIndexOf -1 and comes back whole.
        return className.substring(className.lastIndexOf('.') + 1);
    }

    static String readToString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            // Reads until end of stream. The stream is not closed here.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Decoding once at the end keeps a multi-byte character that was split across two reads
        // intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static InputStream toInputStream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    static void hideKeyboard(Context context) {
        // Only an activity has a focused view to take the window token from, so other contexts do
        // nothing.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (focus != null && imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Permission requests are always allowed in this app.
     */
    static boolean isPermissionRequestDisabled() {
        return false;
    }

    static String getErrorMessage(Throwable throwable) {
        // A null message falls back to the class name, for example "NullPointerException".
        return throwable.getMessage() != null ? throwable.getMessage() : throwable.getClass().getSimpleName();
    }

    static <T> void removeIf(List<T> list, Predicate<T> predicate) {
        // Removing through the iterator avoids ConcurrentModificationException. The list must
        // support remove, or the iterator throws UnsupportedOperationException.
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            if (predicate.test(it.next())) {
                it.remove();
            }
        }
    }
}
