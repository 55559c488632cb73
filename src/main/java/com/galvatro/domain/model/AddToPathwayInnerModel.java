/*
 * Pairs one card with a list of pathway cards, both serializable.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AddToPathwayInnerModel implements Serializable {
    public Card card;
    public List<Card> pathwayList;
}
