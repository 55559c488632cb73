/*
 * Contract between a detailed pathway view and its host: the host supplies the pathway id and
 * title, organization, current user, current card and session manager, and handles card selection,
 * reordering, confirmed pathway actions, progress visibility and refresh requests.
 */
package com.galvatro.feature.detailedPathway.view.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;

public interface DetailedPathwayListener {
  String getPathwayId();

  void setProgressVisible(boolean isVisible);

  Organization getOrganization();

  User getCurrentUser();

  Card getCurrentCard();

  SessionManagerService getSessionManager();

  String getPathwayTitle();

  void onCardSelected(Card card);

  void onPathwayActionConfirmed(String url, String title, boolean isExtUrl);

  void onCardsReordered(List<Card> cardList, int position);

  void refreshPathway();
}
