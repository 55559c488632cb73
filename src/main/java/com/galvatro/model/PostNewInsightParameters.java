/*
 * Wraps a PostInsight under the field name card.
 */
package com.galvatro.model;

public class PostNewInsightParameters {
    public PostInsight card;
}
