/*
 * Contract for a host that gives detail-card views the current card, user, organization, card
 * list, position and session manager, and that takes their clicks, seen-state changes, refresh
 * requests and messages.
 */
package com.galvatro.feature.detailedCard.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;

public interface DetailCardCallback {
    public void onCardClick(Card card);
    public void updateCardStatus(String url, String title, boolean needInternalBrowser);
    public SessionManagerService getSessionManager();
    /**
     * The three seen-marking methods name the card in different ways: by card plus list position,
     * by id alone, or by the card object.
     */
    public void markCardSeenAt(Card card, int position);
    public void markCardSeenById(String cardId);
    public void markCardSeen(Card card);
    public void refreshCards();
    public Card getCard();
    public User getUser();
    public Organization getOrganization();
    public List<Card> getCards();
    public int getPosition();
    public void showMessage(String message);
    public void onCardPositionClick(Card card, int position);
}
