/*
 * Carries one card action between components: the card or its id, an action string, a typed
 * request payload, and flags for retries, pathway edits and channel curation. Being Serializable
 * does not constrain T, so serialization fails unless the payload's runtime class is Serializable
 * too.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CardActionDataEvent<T> implements Serializable {

    public Card card;
    public String action;
    public T requestData;
    public List<String> pathwaySubCardIds;
    public int status;
    public boolean isRetryRequest;
    public PostInsight postInsight;
    public boolean isDraftPathwayRequest;
    public boolean isEditPathwayRequest;
    public List<String> removedCardIdList;
    public String cardId;
    public boolean isContentRestricted;
    public boolean isCuratorChannel;
    public boolean isNeedToCallCustomOrderCardApi;
}
