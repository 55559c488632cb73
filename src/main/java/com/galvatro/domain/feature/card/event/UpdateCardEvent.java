/*
 * Mutable event describing one card change: the card or its ids, like, bookmark and rating flags,
 * an optional comment, and a state naming the kind of change.
 */
package com.galvatro.domain.feature.card.event;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;

public class UpdateCardEvent {
    public Card card;
    public boolean liked;
    public boolean bookmarked;
    public boolean rated;
    public Comment comment;
    public CardUpdateState state;
    public String cardId;
    public String userId;

    public enum CardUpdateState {
        LIKE_EVENT,
        BOOKMARK_EVENT,
        COMMENT_EVENT,
        CARD_RATING,
        CARD_COMPLETE_EVENT,
        DELETE_EVENT,
        UPDATE_ALL, DO_NOTHING, PROMOTE, UN_PROMOTE, CARD_STARTED_EVENT, SUBMIT_QUIZ_EVENT, DISMISS_ASSIGNMENT
    }
}
