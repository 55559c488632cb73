/*
 * Converts feed-related models into domain objects: feeds and pack entries become Card lists, and
 * a record becomes a domain Record. mapFeedsToCards runs mapFeedToCards on each feed, which hands
 * every item to CardEntityDataMapper.mapCard, while pack entries are copied field by field. All
 * methods are static, so the injectable singleton holds no state.
 */
package com.galvatro.data.feature.feed.entity.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PackData;
import com.galvatro.domain.model.Record;
import com.galvatro.model.Feed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedEntityDataMapper {

    @Inject
    public FeedEntityDataMapper() {
    }

    /**
     * A null feeds collection throws NullPointerException at the loop, while a null feed inside it
     * adds nothing. For example, two feeds with 3 and 2 items that all map give five cards, with
     * the first feed's cards first.
     */
    public static List<Card> mapFeedsToCards(Collection<Feed> feeds) {
        List<Card> result = new ArrayList<>();
        List<Card> temCards;
        for (Feed feed : feeds) {
            temCards = mapFeedToCards(feed);
            if (temCards != null) result.addAll(temCards);
        }
        return result;
    }

    public static List<Card> mapPackDataToCards(List<PackData> packData) {
        List<Card> cards = new ArrayList<>();
        // Null entries are skipped, so the result can be shorter than the input. A null packData
        // list throws NullPointerException.
        for (PackData objPackData : packData) {
            Card card = new Card();
            if (objPackData != null) {
                card.id = objPackData.cardId;
                card.title = objPackData.title;
                card.message = objPackData.message;
                card.imageUrls = objPackData.imageUrls;
                card.locked =objPackData.locked;
                // type is fixed to "text" for every pack card while cardType is copied. imageUrls
                // is assigned by reference, so the card and the pack entry share the same list
                // object.
                card.type = "text";
                card.cardType = objPackData.cardType;
                cards.add(card);
            }
        }
        return cards;
    }

    public static List<Card> mapFeedToCards(Feed feed) {
        List<Card> cards = new ArrayList<>();
        if (feed != null) {
            // A feed whose items is null throws NullPointerException here. Items that mapCard
            // turns into null are left out of the result.
            for (com.galvatro.model.Card card : feed.items) {
                Card localCard = CardEntityDataMapper.mapCard(card);
                if (localCard != null) cards.add(localCard);
            }
        }
        return cards;
    }

    /**
     * A null record gives null back, so callers must check the result before using it.
     */
    public static Record mapRecord(com.galvatro.model.Record record) {
        Record localRecord = null;
        if (record != null) {
            localRecord = new Record();
            localRecord.id = record.id;
            localRecord.hlsLocation = record.hlsLocation;
            localRecord.mp4Location = record.mp4Location;
            localRecord.url = record.url;
        }
        return localRecord;
    }
}
