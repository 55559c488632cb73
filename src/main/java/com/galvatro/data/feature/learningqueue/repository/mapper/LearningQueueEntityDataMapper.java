/*
 * Turns a learning-queue response into a list of domain cards by passing each item's queueable
 * entity through the shared card mapper. The mapping is static and keeps no state; the injectable
 * constructor lets the class also be provided as a singleton.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.LearningQueueInnerModel;
import com.galvatro.model.LearningQueueItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LearningQueueEntityDataMapper {

    @Inject
    public LearningQueueEntityDataMapper() {
        // empty constructor
    }

    public static List<Card> mapLearningQueueCards(LearningQueueInnerModel learningQueueInnerModel) {
        // This stays null when the model or its item list is absent, so callers get null in that
        // case; an empty item list gives an empty list.
        List<Card> cards = null;
        if (learningQueueInnerModel != null && learningQueueInnerModel.learningQueueItems != null) {
            cards = new ArrayList<>();
            for (LearningQueueItem learningQueueItem : learningQueueInnerModel.learningQueueItems) {
                Card card = CardEntityDataMapper.mapCard(learningQueueItem.queueable);
                // Items whose queueable maps to null are dropped, so the result can be shorter
                // than the item list.
                if (card != null) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }
}
