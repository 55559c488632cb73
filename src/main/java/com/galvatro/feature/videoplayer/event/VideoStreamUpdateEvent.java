/*
 * Pairs a Card with a screenName string; the four constants are the screen names declared
 * alongside it. Both fields are public and start as null.
 */
package com.galvatro.feature.videoplayer.event;

import com.galvatro.domain.model.Card;

public class VideoStreamUpdateEvent {

    public static final String VIDEOSTREAM_PLAYER_SCREEN = "videostream_player_screen";
    public static final String VIDEOSTREAM_DETAIL_SCREEN = "videostream_detail_screen";
    public static final String FEED_STREAMS_SCREEN = "feed_streams";
    public static final String USER_PROFILE_STREAMS_SCREEN = "user_profile_streams_screen";

    public Card card;
    public String screenName;
}
