package com.media.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class Utils {


    /**
     * Whole seconds only, hours shown only when non-zero: 3725000 ms gives "1:02:05" and 65999 ms
     * gives "01:05".
     */
    public static String formatTime(long mills) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        long totalSeconds = mills / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Key is "playback_position_" plus the media id. Type 1 goes to ExoPlayerManager.playbackPositionCache
     * and is dropped when that cache is null; other types go to SharedPreferences with apply,
     * which writes asynchronously.
     */
    public static void savePlaybackPosition(Context context, String mediaId, long playbackPosition, int mediaType) {
        // media of type 1 keep their position in memory, others in the shared preferences
        if (1 == mediaType) {
            if (ExoPlayerManager.playbackPositionCache != null) {
                ExoPlayerManager.playbackPositionCache.put("playback_position_" + mediaId, playbackPosition);
            }
        } else {
            if (context != null) {
                SharedPreferences sharedPref = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                sharedPref.edit().putLong("playback_position_" + mediaId, playbackPosition).apply();
            }
        }
    }

    /**
     * Reads only SharedPreferences, so it serves media not of type 1; returns 0 when nothing is
     * stored or the context is null.
     */
    public static long getSavedPlaybackPosition(Context context, String mediaId) {
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            return sharedPref.getLong("playback_position_" + mediaId, 0);
        }
        return 0; // Default value
    }

    /**
     * Reads playbackPositionCache for type 1 media; returns 0 when no position is stored.
     */
    public static long getPlaybackPosition(String mediaId) {
        return ExoPlayerManager.playbackPositionCache.get("playback_position_" + mediaId) != null ? ExoPlayerManager.playbackPositionCache.get("playback_position_" + mediaId) : 0L;
    }

    /**
     * To get the saved position of the media at the given index
     */
    public static long getMediaPosition(Context context, List<Media> mediaList, int currentMediaIndex) {
        // Returns 0 for a null list, index -1, an index past the end or a null entry; otherwise
        // the store is chosen by media type, as in savePlaybackPosition.
        if (mediaList != null && currentMediaIndex != -1 && currentMediaIndex < mediaList.size() && mediaList.get(currentMediaIndex) != null) {
            Media media = mediaList.get(currentMediaIndex);
            if (1 == media.getType()) {
                return Utils.getPlaybackPosition(media.getId());
            } else {
                return Utils.getSavedPlaybackPosition(context, media.getId());

            }
        }
        return 0L;
    }

}
