/*
 * Declares callbacks through which profile views report card, channel and content actions, card
 * selection, removal and messages, session messages and errors to their host. Views also read the
 * session manager, user and organization through it. It carries four state notifications as well:
 * onNext, onOpen, onPause and onStop.
 */
package com.galvatro.feature.userProfile.user;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface ProfileListener {

    public void onCardAction(Card card, String screenType);

    public void onChannelAction(Channel channel, String screenType);

    public void onContentAction(String resourceId, String resourceType, boolean liked, String source);

    public void onCardSelected(Card card);

    public void onCardRemoved(Card card);

    public void onCardMessage(Card card, String screenType);

    public SessionManagerService getSessionManager();

    public void onSessionMessage(String selectedTabName, String selectedSubTabName);

    public void onError(String message);

    public User getUser();

    public Organization getOrganization();

    public void onNext();

    public void onOpen();

    public void onPause();

    public void onStop();
}
