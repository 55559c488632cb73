package com.galvatro.feature.userProfile.user;

import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Host callbacks for the public profile screen: card actions, the profile user id, refresh and analytics
 * event parameters.
 */
public interface PublicProfileListner {

    void onCardAction(Card card, String action);

    int getProfileUserId();

    void onRefresh();

    AmplitudeEventParameters getAmplitudeEventParameters();

    SessionManagerService getSessionManager();

    User getUser();

    Organization getOrganization();
}
