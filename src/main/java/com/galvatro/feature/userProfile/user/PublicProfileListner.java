package com.galvatro.feature.userProfile.user;

import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Host callbacks for the public profile screen: card actions, item count, refresh and analytics
 * event parameters.
 */
public interface PublicProfileListner {

    void onCardAction(Card card, String action);

    int getCount();

    void onRefresh();

    AmplitudeEventParameters getAmplitudeEventParameters();

    SessionManagerService getSessionManager();

    User getUser();

    Organization getOrganization();
}
