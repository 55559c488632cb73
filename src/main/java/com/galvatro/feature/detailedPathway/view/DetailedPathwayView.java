/*
 * Contract for the detailed pathway screen, through which presentation code pushes card data,
 * completion state, progress, messages and curate or delete results back to the UI.
 */
package com.galvatro.feature.detailedPathway.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.view.LoadDataView;

public interface DetailedPathwayView extends LoadDataView {


    /**
     * The promoted flag is passed alongside the card as its own argument.
     */
    void showCard(Card card,boolean isPromoted);

    void updateMarkAsComplete(MarkAsComplete markAsComplete,boolean success);

    void showProgress(Boolean show);

    void showMessage(Boolean requireMessage,String message);

    void showCardState(boolean success,Card card);

    void showMessageWithFlag(final boolean showSnackBar, String message, boolean success);

    void setCompletionStatus(MarkAsComplete markCompletion,boolean isUpdated);

    void hideMoreMenu();

    void removeCard(Card card);

    void refreshCard(Card card);

    void onAuthError();

    void onCardViewed(Boolean isViewed);

    void onCurateActionResult(boolean isSuccess, String cardId, boolean isPublished);

    void onCardDeleted(Boolean success, String successMessage);
}
