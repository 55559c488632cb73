/*
 * Each record and track method builds its own attribute map and hands it to add, which stamps the
 * time since init or reset and appends to the pending buffer under the instance lock. flush takes
 * the buffer inside the lock and sends to New Relic outside it, so recording threads do not wait
 * on the send. init and reset both restart the clock and drop pending events. Before either is
 * called, events are still buffered, but without an elapsedMs attribute.
 */
package com.galvatro.domain.service.impl;

import android.content.Context;
import android.os.SystemClock;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.service.PerformanceMeasurementService;
import com.newrelic.agent.android.NewRelic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Collects timed events and screen views and reports them to New Relic as custom events of type
 * "Performance". Events are held until flush(); while the New Relic agent is not started they are
 * kept (up to MAX_PENDING, oldest dropped first) for a later flush.
 */
@Singleton
public class PerformanceMeasurementServiceImpl implements PerformanceMeasurementService {

    static final String EVENT_TYPE = "Performance";
    static final int MAX_PENDING = 500;

    private final List<PendingEvent> pending = new ArrayList<>();
    /**
     * -1 until init or reset runs; while it is negative, add leaves out elapsedMs.
     */
    private long startedAt = -1;

    @Inject
    public PerformanceMeasurementServiceImpl() {
    }

    @Override
    public synchronized void init(Context context) {
        startedAt = SystemClock.elapsedRealtime();
        pending.clear();
    }

    @Override
    public synchronized void reset() {
        pending.clear();
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void recordEvent(Object sender, String event) {
        recordEventWithAttributes(sender, event, null);
    }

    @Override
    public void recordEventWithValue(Object sender, String event, String value) {
        Map<String, Object> attributes = new HashMap<>();
        // HashMap accepts a null value, so a null value is sent as a null attribute rather than
        // rejected.
        attributes.put("value", value);
        recordEventWithAttributes(sender, event, attributes);
    }

    @Override
    public void recordEventWithAttributes(Object sender, String event, Map<String, Object> attributes) {
        // A copy, so the sender and elapsedMs entries never change the caller's map and the
        // pending event does not share it.
        Map<String, Object> all = attributes != null ? new HashMap<>(attributes) : new HashMap<String, Object>();
        if (sender != null) {
            all.put("sender", sender.getClass().getSimpleName());
        }
        add(event, all);
    }

    @Override
    public void trackScreen(String screenName) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("screen", screenName);
        add("screen_view", attributes);
    }

    @Override
    public void trackEvent(String event, Map<String, Object> attributes) {
        add(event, attributes != null ? new HashMap<>(attributes) : new HashMap<String, Object>());
    }

    @Override
    public void flush() {
        List<PendingEvent> events;
        synchronized (this) {
            if (!NewRelic.isStarted()) {
                if (EdDomainConstant.defaultEnabled) {
                    Timber.d("New Relic not started, keeping %d performance events", pending.size());
                }
                return;
            }
            // Copy then clear inside the lock: events added during the send go to the next flush,
            // and none are sent twice or lost.
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (PendingEvent event : events) {
            NewRelic.recordCustomEvent(EVENT_TYPE, event.name, event.attributes);
        }
    }

    synchronized int pendingCount() {
        return pending.size();
    }

    private synchronized void add(String event, Map<String, Object> attributes) {
        // A null event name drops the event without logging it.
        if (event == null) {
            return;
        }
        if (startedAt >= 0) {
            // Example: init at 1,000 ms of elapsed realtime and an event at 1,250 gives elapsedMs
            // 250.
            attributes.put("elapsedMs", SystemClock.elapsedRealtime() - startedAt);
        }
        // At 500 pending events the one at index 0 is removed before adding, so the 501st event
        // pushes out the first and the newest always gets in.
        if (pending.size() >= MAX_PENDING) {
            pending.remove(0);
        }
        pending.add(new PendingEvent(event, attributes));
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("Performance event %s %s", event, attributes);
        }
    }

    /**
     * Holds the map that add received as is; callers already passed a fresh copy, so it is not
     * copied again.
     */
    private static final class PendingEvent {
        final String name;
        final Map<String, Object> attributes;

        PendingEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }
}
