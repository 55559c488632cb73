package com.galvatro.feature.curate.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Callbacks from the channel content list adapter to its host.
 */
public interface CurateChannelContentAdapterListener {

    void onCardSelected(Card card);

    /**
     * Asks the host to reject (actionId 111) or publish (actionId 222) the card cardId shown at
     * position.
     */
    void skipOrPublishCard(String cardId, int position, int actionId);

    SessionManagerService getSessionManager();

    /**
     * Called when the list has no items to show.
     */
    void onListEmpty();
}
