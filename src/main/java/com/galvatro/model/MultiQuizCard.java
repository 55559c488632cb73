/*
 * Wraps a single card under the JSON key card.
 */
package com.galvatro.model;

public class MultiQuizCard {
    public Card card;
}
