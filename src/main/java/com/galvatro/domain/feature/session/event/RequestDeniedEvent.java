package com.galvatro.domain.feature.session.event;

/**
 * Posted when the server refuses a request; message is shown to the user.
 */
public class RequestDeniedEvent {
    public String message;
}
