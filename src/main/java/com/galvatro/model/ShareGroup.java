/*
 * Wraps one Card under the field name card.
 */
package com.galvatro.model;

public class ShareGroup {
    public Card card;
}
