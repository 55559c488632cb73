package com.galvatro.domain.feature.session.event;

import com.galvatro.domain.model.User;

/**
 * Ends the session of user (or of the logged-in user when user is null). type tells why:
 * 1 the token expired, 2 the account is suspended or not activated, 3 the user logged out,
 * 4 the password was changed.
 */
public class SessionExpiredEvent {
    public int type;
    public String message;
    public User user;
}
