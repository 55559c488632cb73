/*
 * Contract the presenter drives: a card list to show, null after a failed load, and the add
 * result.
 */
package com.galvatro.feature.addSmartBiteToPathway.view;

import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface AddSmartBiteToPathwayView extends LoadDataView {
    void showCards(List<Card> cardList);

    void showAddToPathwaySuccess(AddToPathwayInnerModel response);
}
