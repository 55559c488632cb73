package com.galvatro.domain.feature.card.event;

/**
 * Posted after an insight was dismissed; screenType names the screen that dismissed it
 * (e.g. "home_feed_screen_type", "home_today_learning_screen_type").
 */
public class InsightDismissEvent {
    public String insightId;
    public String screenType;
}
