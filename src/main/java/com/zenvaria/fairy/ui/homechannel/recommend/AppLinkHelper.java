/*
 * Turns channel names and program ids into app-link URIs and turns those URIs back into typed
 * actions, so the links placed on channels and programs and the code that receives them share one
 * format. The two build methods append path segments to one base URI. extractAction reads the
 * segments back and picks the action by the first segment and the segment count.
 */
package com.zenvaria.fairy.ui.homechannel.recommend;

import android.net.Uri;

import java.util.List;

/**
 * Builds and reads the app-link URIs of the home-screen channels (AppLinkActivity's filter:
 * scheme "fairy", host "com.lucky.lucky"): fairy://com.lucky.lucky/browse/NAME for a channel and
 * fairy://com.lucky.lucky/playback/CHANNEL_ID/MOVIE_ID/ENDING for a program card.
 */
public final class AppLinkHelper {
    private static final String BROWSE = "browse";
    private static final String PLAYBACK = "playback";
    private static final Uri BASE = Uri.parse("fairy://com.lucky.lucky");

    private AppLinkHelper() {
    }

    public static Uri buildBrowseUri(String subscriptionName) {
        // appendPath encodes the name, so a name containing a space or a slash stays a single
        // segment; getPathSegments decodes it again in extractAction.
        return BASE.buildUpon().appendPath(BROWSE).appendPath(subscriptionName).build();
    }

    public static Uri buildPlaybackUri(long channelId, long movieId, long ending) {
        // Each id becomes one decimal segment: channel 5, movie 42 and ending 0 give the path
        // playback/5/42/0, and negative values round-trip as "-1".
        return BASE.buildUpon().appendPath(PLAYBACK).appendPath(String.valueOf(channelId))
                .appendPath(String.valueOf(movieId)).appendPath(String.valueOf(ending)).build();
    }

    /** Throws IllegalArgumentException for a URI that is neither a browse nor a playback link. */
    public static AppLinkAction extractAction(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // The segment count must be exactly two, so a URI with extra segments after the name is
        // rejected rather than trimmed.
        if (segments.size() == 2 && BROWSE.equals(segments.get(0))) {
            return new BrowseAction(segments.get(1));
        }
        if (segments.size() == 4 && PLAYBACK.equals(segments.get(0))) {
            // A segment that is not a decimal number makes Long.parseLong throw
            // NumberFormatException, which is itself an IllegalArgumentException, so a caller
            // catching that type covers both failures.
            return new PlaybackAction(Long.parseLong(segments.get(1)), Long.parseLong(segments.get(2)),
                    Long.parseLong(segments.get(3)));
        }
        throw new IllegalArgumentException("No action found for uri " + uri);
    }

    public interface AppLinkAction {
        /**
         * Returns the first path segment the action was read from, so callers can compare it with
         * "browse" or "playback" before casting.
         */
        String getAction();
    }

    public static class BrowseAction implements AppLinkAction {
        private final String subscriptionName;

        BrowseAction(String subscriptionName) {
            this.subscriptionName = subscriptionName;
        }

        public String getSubscriptionName() {
            return subscriptionName;
        }

        @Override
        public String getAction() {
            return BROWSE;
        }
    }

    public static class PlaybackAction implements AppLinkAction {
        private final long channelId;
        private final long movieId;
        private final long ending;

        PlaybackAction(long channelId, long movieId, long ending) {
            this.channelId = channelId;
            this.movieId = movieId;
            this.ending = ending;
        }

        public long getChannelId() {
            return channelId;
        }

        public long getMovieId() {
            return movieId;
        }

        /** The cards carry no watch position: playback starts from the beginning (-1). */
        public long getPosition() {
            return -1;
        }

        public long getEnding() {
            return ending;
        }

        @Override
        public String getAction() {
            return PLAYBACK;
        }
    }
}
