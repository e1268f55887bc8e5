/*
 * Builds one shared Gson, and fresh builders, that honour GsonExclude. When writing JSON, fields
 * marked for serialization are skipped. When reading, fields marked for deserialization are
 * skipped.
 */
package com.zenvaria.support.request.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvaria.support.request.gson.configuration.AnnotationDeserializationExclusionStrategy;
import com.zenvaria.support.request.gson.configuration.AnnotationSerializationExclusionStrategy;

/**
 * DESCRIPTION: 初始化一套默认的原始的Gson
 */

public final class DalGsonHelper {
    private DalGsonHelper() {
        //hidden
    }

    /**
     * Created once when the class loads, from the same builder that generateOriginalGsonBuilder
     * hands out.
     */
    private static final Gson ORIGINAL_GSON = generateOriginalGsonBuilder().create();


    public static Gson getOriginalGson() {
        return ORIGINAL_GSON;
    }

    /**
     * A new builder is returned on each call, so settings a caller adds never reach ORIGINAL_GSON.
     */
    public static GsonBuilder generateOriginalGsonBuilder() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new AnnotationSerializationExclusionStrategy())
                .addDeserializationExclusionStrategy(new AnnotationDeserializationExclusionStrategy());
    }
}
