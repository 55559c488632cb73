package com.galvatro.data.feature.forumPost.exception;

/**
 * Raised when the server answers a forum post request with a non-success status.
 */
public class FormPostNotFoundException extends RuntimeException {

    public FormPostNotFoundException() {
        super();
    }

    public FormPostNotFoundException(String message) {
        super(message);
    }

    public FormPostNotFoundException(Throwable cause) {
        super(cause);
    }
}
