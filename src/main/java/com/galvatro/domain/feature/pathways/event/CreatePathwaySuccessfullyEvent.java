package com.galvatro.domain.feature.pathways.event;

import com.galvatro.domain.model.Card;

/**
 * Posted after a pathway (or a card added from the pathway flow) was created.
 */
public class CreatePathwaySuccessfullyEvent {
    public Card card;
}
