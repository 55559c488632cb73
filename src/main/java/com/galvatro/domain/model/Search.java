/*
 * Search results split into users, channels, aggregations, cards, pathways and journeys; pathways
 * and journeys are also Card lists.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Search implements Serializable {
    public List<User> users;
    public List<Channel> channels;
    public List<Aggregation> aggregations;
    public List<Card> cards;
    public List<Card> pathways;
    public List<Card> journeys;
}
