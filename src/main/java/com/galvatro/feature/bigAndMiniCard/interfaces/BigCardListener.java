/*
 * Declares the callbacks that big card views use to reach their host, on top of the shared card
 * callbacks. Some return rx Singles for the caller to subscribe to; others report back through
 * ApiRequestCallback or PathwayCardInfoViewCallback. Where both kinds exist for one action, as
 * with likes and bookmarks, they sit side by side.
 */
package com.galvatro.feature.bigAndMiniCard.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;

import rx.Single;

/**
 * Callbacks for big cards. Adds fetching, polls, ratings, likes, bookmarks and card
 * moves to the shared CommonCardListener set.
 */
public interface BigCardListener extends CommonCardListener{

    void loadMore();

    void openFileStackItem(int position, Card card);

    /**
     * Returns a Single, so nothing is fetched until the caller subscribes.
     */
    Single<Card> fetchCard(String cardId);


    Single<Card> submitPollResponse(String cardId, PollOptionResponse pollOptionResponse);

    void onCardUpdated(Card updatedCard);

    /**
     * Redeclares the CommonCardListener method with the same signature; it adds nothing to the
     * contract.
     */
    @Override
    void updateCardAtPosition(Card mCard, int position);

    void rateContent(Card mCard, String level, float rating);

    void openDetailedJourneyAtSection(Card mCard, boolean scrollToSection);

    void executeBookmark(Card mCard, boolean isBookmarked, ApiRequestCallback apiRequestCallback);

    void openChannel(Channel channel, String screenType);

    void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback);

    SessionManagerService getSessionManager();

    /**
     * Uses the raw Single type, so the emitted value type is not fixed by the interface; the same
     * holds for the other raw Single methods below.
     */
    Single bookmarkOrUnbookmarkCard(Card card, boolean isBookmarked);

    Single markContentIncomplete(String cardId);

    void markCardComplete(Card card);

    void moveCard(Card card, int position);

    void executeLike(Card card, boolean isLiked, ApiRequestCallback apiRequestCallback);

    Single markContentComplete(Card card);

    void showMessage(String message);

    Card resolveCardMedia(Card mCard);

    void refreshCard(Card mCard);

    Single followOrUnfollowChannel(String channelId, boolean follow);

}
