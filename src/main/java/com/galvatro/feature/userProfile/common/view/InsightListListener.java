package com.galvatro.feature.userProfile.common.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Callbacks the insight list uses to reach its host screen for navigation, sharing, the session,
 * the current user and the organization.
 */
public interface InsightListListener {

  void onCardAction(Card card, String source);

  void onItemToggledWithSource(String url, String name, boolean newState, String message);

  void onCardSelected(Card card);

  void updateCardPosition(Card card, int position);

  SessionManagerService getSessionManager();

  void onCardRemoved(Card card);

  void onCardShared(Card card, String source);

  int getChannelId();

  User getCurrentUser();

  Organization getOrganization();

  String getScreenType();
}
