/*
 * View contract, extending LoadDataView, that receives either a resource with a URL and a message,
 * or a card with a success flag.
 */
package com.galvatro.feature.createInsight.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Resource;
import com.galvatro.view.LoadDataView;

public interface CardCreationView extends LoadDataView {

    void showResource(Resource resource, String url, String message);

    void showCard(Card card, boolean success);
}
