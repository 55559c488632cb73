/*
 * Wraps one CardVoteParameter under the field vote.
 */
package com.galvatro.model;

public class CardVoteParameters {
    public CardVoteParameter vote;
}
