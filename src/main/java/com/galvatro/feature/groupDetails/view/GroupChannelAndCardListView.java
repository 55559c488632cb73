/*
 * Declares the callbacks a presenter uses to push group carousels, card and channel details, card
 * status and state changes, mark-as-complete results and messages to the screen, on top of the
 * loading callbacks it inherits from LoadDataView.
 */
package com.galvatro.feature.groupDetails.view;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface GroupChannelAndCardListView extends LoadDataView {
    /**
     * The tab arrives in the same call as its cards, so the view learns where to place them
     * without a separate call.
     */
    void showCarousels(List<Card> carousels,
                       GroupCarouselsTab tab);

    void showCardDetails(CardInnerModel card, String screenType);

    /**
     * officialCard is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void updateCardStatus(Card card, Boolean officialCard);

    void updateCardState(Card card, UpdateCardEvent.CardUpdateState cardState);

    void showMarkAsComplete(Card card, MarkAsComplete cardInnerModel);

    void showCardPreview(CardInnerModel card, String carouselLabel);

    void showChannelDetails(ChannelInnerModel channelsInnerModel);

    void showMessage(String message);
}
