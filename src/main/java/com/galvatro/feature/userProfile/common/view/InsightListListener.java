/*
 * Callbacks that a card list uses to ask its host screen to open, play, remove or show options for
 * a card. They also read the session service, current user, organization, channel id and screen
 * type. InsightsActivity implements them.
 */
package com.galvatro.feature.userProfile.common.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface InsightListListener {

  void onCardAction(Card card, String source);

  void openCardLink(String url, String title, boolean isSharePoint, String cardId);

  void onCardSelected(Card card);

  void playCardVideo(Card card, int position);

  SessionManagerService getSessionManager();

  void onCardRemoved(Card card);

  void openCardOptions(Card card, String source);

  int getChannelId();

  User getCurrentUser();

  Organization getOrganization();

  String getScreenType();
}
