/*
 * Holds search results split into users, channels, aggregations, cards, pathways and journeys; the
 * last three are all lists of Card.
 */
package com.galvatro.model;

import java.util.List;

public class Search {
    public List<User> users;
    public List<Channel> channels;
    public List<Aggregation> aggregations;
    public List<Card> cards;
    public List<Card> pathways;
    public List<Card> journeys;
}
