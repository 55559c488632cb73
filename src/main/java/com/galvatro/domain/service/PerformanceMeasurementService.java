/*
 * Interface for an events service. It takes a Context in init, records events from a sender with
 * an optional single value or attribute map, tracks screens and named events, and offers reset and
 * flush.
 */
package com.galvatro.domain.service;

import android.content.Context;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
public interface PerformanceMeasurementService {

    void init(Context context);

    void reset();

    void recordEvent(Object sender, String event);

    void recordEventWithValue(Object sender, String event, String value);

    void recordEventWithAttributes(Object sender, String event, Map<String, Object> attributes);

    void trackScreen(String screenName);

    void trackEvent(String event, Map<String, Object> attributes);

    void flush();

}
