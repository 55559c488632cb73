/*
 * Holds one view string, nested as properties in CardMetricRecorder.
 */
package com.galvatro.model;

public class ContentAnalyticsProperties {
    public String view;
}
