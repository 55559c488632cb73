/*
 * Callbacks a host supplies to curated channel content: notice that a card was removed, plus the
 * session manager and the current user.
 */
package com.galvatro.feature.curate.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface CurateChannelContentListener {

    void onCardRemoved(Card card);

    SessionManagerService getSessionManager();

    User getCurrentUser();
}
