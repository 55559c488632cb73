/*
 * Names a card by id and type, both as strings.
 */
package com.galvatro.model;

public class CardVoteParameter {
    public String cardId;
    public String cardType;
}
