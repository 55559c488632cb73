/*
 * Declares the callbacks shared by big and mini card listeners: tracking, profile and link
 * opening, navigation, likes, sharing and offline lookups. Both BigCardListener and
 * MiniCardListener extend it.
 */
package com.galvatro.feature.bigAndMiniCard.interfaces;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;

import java.util.ArrayList;

import rx.Single;

public interface CommonCardListener {

    void trackCards(Context context, String viewType, ArrayList<Card> cards);

    void openUserProfile(View v, Context context, User user, String cardId);

    void updateCardAtPosition(Card card, int position);

    void navigateToCard(Card card, String originDetails);

    void openLink(String url, String title);

    void setCardFavorite(Card card, boolean isLiked);

    /**
     * Raw Single, unlike setCardFavorite, which returns nothing; callers who need the outcome
     * subscribe to this one.
     */
    Single likeOrUnlikeCard(Card card, boolean isLiked);

    void onCardClicked(Card card);

    void shareCard(Card card);

    String getOfflineFilePath(Card card);

    /**
     * The offline status arrives as an Integer inside a Single.
     */
    Single<Integer> fetchOfflineStatus(Card card);

}
