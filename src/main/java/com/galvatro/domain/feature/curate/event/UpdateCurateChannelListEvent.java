package com.galvatro.domain.feature.curate.event;

/**
 * cardId is the id of the card that CurateChannelFragment removes from its curate list.
 */
public class UpdateCurateChannelListEvent {
    public String cardId;
}
