package com.galvatro.feature.user.event;

import com.galvatro.domain.model.User;

/**
 * Posted on the EventBus after a user changed (profile edited, picture replaced, followed or
 * unfollowed); screen names the screen the update came from.
 */
public class UserUpdateEvent {

    public User user;

    public String screen;

    public UserUpdateEvent() {
    }
}
