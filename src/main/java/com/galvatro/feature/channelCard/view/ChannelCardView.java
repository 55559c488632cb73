/*
 * Declares the display callbacks, beyond those of LoadDataView, through which a channel card
 * screen receives a channel, card lists tagged by a type string, single cards and inner card
 * models.
 */
package com.galvatro.feature.channelCard.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface ChannelCardView extends LoadDataView {


    void showCards(List<Card> cards,String typeOfCard);
    void showChannel(Channel channel);

    void showInnerCard(String previewType, CardInnerModel card);

    void showCard(Card card, boolean isOfficial);
}
