package com.galvatro.feature.user.event;

import com.galvatro.domain.model.User;

/**
 * Posted on the EventBus after the user's learning interests were saved; user is the updated user,
 * screen/source name the screen the update came from and type the kind of update.
 */
public class UserUpdateInterestsEvent {

    public String screen;

    public String type;

    public String source;

    public User user;

    public UserUpdateInterestsEvent() {
    }
}
