/*
 * Analytics entry naming an entity by id and type, with its metric event.
 */
package com.galvatro.model;

public class ContentAnalytics {

    public String entity_id;
    public String entity_type;
    public CardMetricRecorder event;
}
