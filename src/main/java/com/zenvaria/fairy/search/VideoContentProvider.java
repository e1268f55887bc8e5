/*
 * Answers search suggestion queries by running the app's keyword film search and packing up to 20
 * results into a MatrixCursor with a fixed column order. onCreate builds the UriMatcher from the
 * authority string resource. query matches the Uri and returns an empty cursor when the Uri has no
 * search term segment. Otherwise query hands the last path segment to buildSuggestionCursor.
 * Insert, delete and update throw, and getType returns null.
 */
package com.zenvaria.fairy.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lucky.lucky.R;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.fairy.application.FairyApplication;

import java.util.List;

/**
 * A ContentProvider that answers search suggestion queries from the Search Manager.
 */
public class VideoContentProvider extends ContentProvider {
    private static final String TAG = VideoContentProvider.class.getSimpleName();
    /**
     * Caps the rows per suggestion cursor; if the search returns 35 movies, only the first 20
     * become rows.
     */
    private static final int SEARCH_LIMIT = 20;
    /**
     * Both registered patterns share this code, so query handles the bare path and the path with a
     * term in one branch.
     */
    private static final int SEARCH_CODE = 1;
    /**
     * Set in onCreate and null until then.
     */
    private UriMatcher uriMatcher;

    /**
     * Column order here must match the value order in each row added by buildSuggestionCursor: 17
     * columns, with _id first and the intent data id last.
     */
    private final String[] projection = new String[]{
            "_id",
            SuggestColumns.TEXT_1, SuggestColumns.TEXT_2, SuggestColumns.RESULT_CARD_IMAGE,
            SuggestColumns.CONTENT_TYPE, SuggestColumns.IS_LIVE, SuggestColumns.VIDEO_WIDTH,
            SuggestColumns.VIDEO_HEIGHT, SuggestColumns.AUDIO_CHANNEL_CONFIG, SuggestColumns.PURCHASE_PRICE,
            SuggestColumns.RENTAL_PRICE, SuggestColumns.RATING_STYLE, SuggestColumns.RATING_SCORE,
            SuggestColumns.PRODUCTION_YEAR, SuggestColumns.DURATION, SuggestColumns.INTENT_ACTION,
            "suggest_intent_data_id"};

    @Override
    public boolean onCreate() {
        uriMatcher = buildUriMatcher();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Log.d(TAG, uri.toString());
        // Any Uri that matches neither pattern falls to default and throws
        // IllegalArgumentException.
        switch (uriMatcher.match(uri)) {
            case SEARCH_CODE:
                Log.d(TAG, "Search suggestions requested.");
                // The caller's projection, selection and sort order are ignored. The pattern
                // without a trailing term returns no suggestions.
                if (uri.getPathSegments().size() < 3) {
                    // this.projection is required here because the parameter named projection
                    // shadows the field.
                    return new MatrixCursor(this.projection);
                }
                // For a Uri ending in search_suggest_query/matrix, the last segment matrix becomes
                // the search term.
                return buildSuggestionCursor(uri.getLastPathSegment(), SEARCH_LIMIT);
            default:
                Log.d(TAG, "Unknown uri to query: " + uri);
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    /**
     * Fetches page 1 of the keyword search and adds at most limit rows. An exception anywhere in
     * the call chain, including a null result along it, yields an empty cursor instead of a
     * failure.
     */
    private Cursor buildSuggestionCursor(String query, int limit) {
        MatrixCursor cursor = new MatrixCursor(projection);
        Log.e(TAG, "Search  query is " + query + " limit= " + limit);

        List<ListMovieInfoEntity> movies;
        try {
            // query runs on a binder thread, which waits here for the app's keyword search.
            movies = FairyApplication.instance.userComponent.getApiService()
                    .getFilmListByKeyword(1, query).blockingFirst().getData().getList();
        } catch (Exception e) {
            Log.e(TAG, "Search failed: " + e);
            return cursor;
        }
        // The list entity has no description, production year or duration.
        for (int i = 0; i < movies.size() && i < limit; i++) {
            ListMovieInfoEntity movie = movies.get(i);
            // Values follow projection order: _id and the intent data id both carry the movie id,
            // IS_LIVE is 0, and the score fills RATING_SCORE.
            cursor.addRow(new Object[]{movie.getId(), movie.getTitle(), null, movie.getLogoUrl(),
                    "video/mp4", 0, null, null, null, null, null, null, movie.getScore(), null, null,
                    Intent.ACTION_VIEW, movie.getId()});
        }
        return cursor;
    }

    /**
     * Returns the Uri matcher for use in queries.
     */
    private UriMatcher buildUriMatcher() {
        String authority = getAuthority();
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // This pattern covers a query with no term, which query answers with an empty cursor.
        matcher.addURI(authority, "/search/search_suggest_query", SEARCH_CODE);
        matcher.addURI(authority, "/search/search_suggest_query/*", SEARCH_CODE);
        return matcher;
    }

    /**
     * Returns null when there is no Context; otherwise returns the search_authority resource,
     * which must equal the authority in incoming Uris or every query throws.
     */
    private String getAuthority() {

        String authority = null;
        if (getContext() != null) {
            authority = getContext().getResources().getString(R.string.search_authority);
            Log.d(TAG, "Authority found: " + authority);
        }
        return authority;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException("Insert is not implemented.");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete is not implemented.");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Update is not implemented.");
    }

}
