/*
 * Declares the callbacks a featured-provider screen receives: cards with a load type, premium
 * content lists, and per-card promotion or state updates, on top of LoadDataView's loading
 * contract.
 */
package com.galvatro.feature.featuredProvider.view;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface FeaturedProviderListView extends LoadDataView {

    void showCards(List<Card> cardList, String loadType);
    void showPremiumContent(List<PremiumContent> premiumContentList);
    void updateCardPromotion(Card card, boolean promote);
    void updateCardState(Card card, UpdateCardEvent.CardUpdateState userState);
}
