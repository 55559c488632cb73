/*
 * Display contract a presenter drives for the suggested influencer list: empty state, user and
 * influencer lists, invite results and cards, on top of whatever LoadDataView declares.
 */
package com.galvatro.feature.suggestedInfluencerList.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface SuggestedInfluencerListView extends LoadDataView {
    void showEmptyState();
    void showUsers(Boolean success, List<User> users);
    void showInfluencers(List<User> influencers);
    void showInviteStatus(boolean success, InviteUserGroup inviteUserGroup);
    void showCards(List<Card> mCards);
}
