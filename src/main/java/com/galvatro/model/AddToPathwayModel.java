/*
 * Pairs a card with the pathway cards listed in its nested Successes.
 */
package com.galvatro.model;

import java.util.List;

public class AddToPathwayModel {
    public Card card;
    public Successes successes;

    public static class Successes {
        public List<Card> pathways;
    }
}
