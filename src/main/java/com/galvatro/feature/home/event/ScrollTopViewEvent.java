package com.galvatro.feature.home.event;

/**
 * Posted when the user asks the home screen to return to the top (back press on a scrolled home
 * tab). screenName names the page that should scroll, e.g. "todayslearning", "teamactivity",
 * "myassignments", "featured", "courses", "customtab"; null means the current home feed page,
 * which HomeFeedFragment fills in and posts again.
 */
public class ScrollTopViewEvent {

    public String screenName;

    public ScrollTopViewEvent() {
    }
}
