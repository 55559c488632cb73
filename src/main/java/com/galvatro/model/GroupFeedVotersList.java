/*
 * Holds only an id, and GroupActivityStreams keeps a list of these as its voters.
 */
package com.galvatro.model;

public class GroupFeedVotersList {
    public int id;
}
