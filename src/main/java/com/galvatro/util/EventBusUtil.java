package com.galvatro.util;

import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

/**
 * Posts the app's shared events on the default bus.
 */
public class EventBusUtil {

    private EventBusUtil() {
    }

    /**
     * Tells card lists that the media of currentCardId is now in mediaState, and that the media
     * of previousCardId (null when there is none) has ended.
     */
    public static void postMediaStateChange(String previousCardId, String currentCardId, Media.MediaState mediaState) {
        MediaCardEvent event = new MediaCardEvent();
        event.previousCardId = previousCardId;
        event.currentCardId = currentCardId;
        event.mediaState = mediaState;
        EventBus.getDefault().post(event);
    }
}
