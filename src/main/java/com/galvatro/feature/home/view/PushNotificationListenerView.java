package com.galvatro.feature.home.view;

import com.galvatro.domain.model.Card;

/**
 * Receives the card a push notification or deep link points at, once CardPushNotificationPresenter
 * has loaded it, sorted by the kind of card.
 */
public interface PushNotificationListenerView {

    void showCard(Card card, String screenType);

    void showLiveCard(Card card, String screenType);

    void showUpcomingCard(Card card, String screenType);

    void showPastCard(Card card, String screenType);

    void showError();
}
