package com.galvatro.feature.user.event;

/**
 * Posted on the EventBus when the user earned a badge, so the profile screens reload their badges.
 */
public class UserBadgeEvent {

    public boolean isBadgeEarned;

    public UserBadgeEvent() {
    }
}
