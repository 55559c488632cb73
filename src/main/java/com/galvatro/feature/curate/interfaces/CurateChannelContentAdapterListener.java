package com.galvatro.feature.curate.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Callbacks from the channel content list adapter to its host.
 */
public interface CurateChannelContentAdapterListener {

    void onCardSelected(Card card);

    /**
     * Asks the host for more content. currentCardCount is the adapter's current size.
     */
    void onContentRequested(String inputType, int typedId, int currentCardCount);

    SessionManagerService getSessionManager();

    /**
     * Called when the list has no items to show.
     */
    void onListEmpty();
}
