package com.galvatro.feature.journey;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.view.LoadDataView;

/**
 * View contract for the journey detail screen. DetailedPathwayPresenter and GetCardPresenter
 * report to it; loading, errors and the context come from LoadDataView.
 */
public interface DetailedJourneyView extends LoadDataView {

    /**
     * The session has expired or the user was suspended.
     */
    void onAuthError();

    /**
     * The journey as fetched by the pathway presenter.
     */
    void showCardDetails(Card card);

    /**
     * The journey as fetched by the card presenter. On failure the card carries only the requested
     * id and errorMessage.
     */
    void showCardJourneyInfo(Card card);

    /**
     * The cards of one journey section, by section id.
     */
    void showSectionCards(String sectionId, CardInnerModel cardInnerModel);

    void handleError(Throwable throwable);

    /**
     * markAsComplete is null when the request failed.
     */
    void onMarkedAsComplete(MarkAsComplete markAsComplete, boolean success);

    void onMarkedAsIncomplete(MarkAsComplete markAsComplete, boolean success);

    /**
     * Result of a curate publish (isPublish true) or reject (isPublish false) of the card.
     */
    void onCardSkippedOrPublished(boolean success, String cardId, boolean isPublish);

    /**
     * card is the rated card returned by the server, or null when rating failed.
     */
    void onContentRated(boolean success, Card card);

    void onCardStarted(String cardId, boolean success);

    /**
     * promoted is the card's new promotion state.
     */
    void onPromoteStatusChanged(Card card, boolean promoted);

    /**
     * message is the value given with the delete request on success, and null on failure.
     */
    void onCardDeleted(boolean success, String message);
}
