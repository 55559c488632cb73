/*
 * Declares the screen-side callbacks a profile page adds to LoadDataView: an empty state, card
 * updates carrying a promoted flag, insight actions with a card type, and user display.
 */
package com.galvatro.feature.userProfile.user.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

/**
 * View of User Profile
 *
 */
public interface PublicProfileView extends LoadDataView {

    void showEmptyState();

    void updateCard(Card card, boolean isPromoted);

    void showInsightAction(Insight insight, String cardType);

    void showUserProfile(User user);

}
