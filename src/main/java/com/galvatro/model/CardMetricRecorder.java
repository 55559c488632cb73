/*
 * Names a card by id and type, plus a metric type and its view properties.
 */
package com.galvatro.model;

public class CardMetricRecorder {
    public String cardId;
    public String cardType;
    public String type;
    public ContentAnalyticsProperties properties;
}
