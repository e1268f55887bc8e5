/*
 * Holds the column-name strings for search suggestion rows, which VideoContentProvider uses to
 * build its cursor projection and fills in that same order.
 */
package com.zenvaria.fairy.search;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * The list of columns to be used for suggestions queries.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SuggestColumns {
    /**
     * Each value is a column key that the search caller reads, so renaming one changes that
     * column's name in every suggestion cursor built from it.
     */
    public static final String TEXT_1 = "suggest_text_1";
    public static final String TEXT_2 = "suggest_text_2";
    public static final String RESULT_CARD_IMAGE = "suggest_result_card_image";
    public static final String CONTENT_TYPE = "suggest_content_type";
    public static final String IS_LIVE = "suggest_is_live";
    public static final String VIDEO_WIDTH = "suggest_video_width";
    public static final String VIDEO_HEIGHT = "suggest_video_height";
    public static final String AUDIO_CHANNEL_CONFIG = "suggest_audio_channel_config";
    public static final String PURCHASE_PRICE = "suggest_purchase_price";
    public static final String RENTAL_PRICE = "suggest_rental_price";
    public static final String RATING_STYLE = "suggest_rating_style";
    public static final String RATING_SCORE = "suggest_rating_score";
    public static final String PRODUCTION_YEAR = "suggest_production_year";
    public static final String DURATION = "suggest_duration";
    /**
     * The provider pairs this with an inline suggest_intent_data_id column that carries the movie
     * id.
     */
    public static final String INTENT_ACTION = "suggest_intent_action";
}
