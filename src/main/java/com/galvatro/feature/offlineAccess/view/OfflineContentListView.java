/*
 * Callbacks through which the offline list presenter delivers loaded cards, deletion outcomes and
 * updated cards.
 */
package com.galvatro.feature.offlineAccess.view;

import com.galvatro.domain.model.Card;

import java.util.List;

public interface OfflineContentListView {

	void showCards(List<Card> cards);

	void onTaskDeleted(String contentId, boolean isDeleted);

	void onCardUpdated(Card card);
}
