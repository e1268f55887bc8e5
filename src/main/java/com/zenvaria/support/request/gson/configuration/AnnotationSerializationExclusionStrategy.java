/*
 * Tells Gson, when writing JSON, to skip any field whose GsonExclude annotation has serialize set.
 * Whole classes are never skipped.
 */
package com.zenvaria.support.request.gson.configuration;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationSerializationExclusionStrategy implements ExclusionStrategy {
    private static final String TAG = AnnotationSerializationExclusionStrategy.class.getSimpleName();

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        try {
            GsonExclude excluded = f.getAnnotation(GsonExclude.class);
            return excluded != null && excluded.serialize();
        } catch (Throwable t) {
            // A failure while reading the annotation is logged, and the field is kept rather than
            // skipped.
            Log.e(TAG, "", t);
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
