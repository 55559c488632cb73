/*
 * Declares the view contract for a pathway-creation screen on top of LoadDataView: showing an
 * empty state, adding badges, cards and user badges, and showing a list of user badges.
 */
package com.galvatro.feature.createPathway.view;

import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface CreatePathwayView extends LoadDataView
{

    void showEmptyState();

    void addBadge(Badge badge);

    void addCard(Card card);

    void addUserBadges(UserBadges userBadges);

    void showUserBadges(List<UserBadges> userBadgesResponse);

}
