package com.galvatro.domain.feature.card.event;

import com.media.controller.Media;

/**
 * Posted when playback moves between cards: the card with currentCardId takes mediaState, and
 * the card with previousCardId has ended.
 */
public class MediaCardEvent {
    public String currentCardId;
    public String previousCardId;
    public Media.MediaState mediaState;
}
