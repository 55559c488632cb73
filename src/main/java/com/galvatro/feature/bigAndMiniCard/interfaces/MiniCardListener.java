/*
 * Adds the callbacks that mini cards need beyond the shared set, including the current parent
 * card, unlock requests, offline status lookups and group or follow actions. Results come back
 * through ApiRequestCallback, ApiCallback or rx Singles.
 */
package com.galvatro.feature.bigAndMiniCard.interfaces;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;

import rx.Single;

public interface MiniCardListener extends CommonCardListener {
    /**
     * ConfigureMiniCardVideo uses the result as the parent card for its date and lock checks, and
     * it tolerates a null result.
     */
    Card getCurrentCard();

    void updateCachedCard(Card card);

    void requestCardUnlock(Card card, boolean isLike, ApiRequestCallback callback);

    void requestChannelUnlock(Channel channel, boolean follow, ApiRequestCallback apiRequestCallback);

    void openCardUrl(String message);

    void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback);

    void joinOrLeaveGroup(int groupId, boolean join);

    Single followOrUnfollow(Card card, boolean follow);
}
