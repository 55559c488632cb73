package com.galvatro.feature.user.event;

import com.galvatro.domain.model.User;

/**
 * Posted on the EventBus after the user's expertise (skills) were saved; user is the updated user,
 * screen the screen the update came from and type the kind of update.
 */
public class UserUpdateExpertiseEvent {

    public String screen;

    public String type;

    public User user;

    public UserUpdateExpertiseEvent() {
    }
}
