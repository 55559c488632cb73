package com.galvatro.data.feature.comment.exception;

/**
 * Raised when the server answers a comment request with a non-success status.
 */
public class CommentNotFoundException extends RuntimeException {

    public CommentNotFoundException() {
        super();
    }

    public CommentNotFoundException(String message) {
        super(message);
    }

    public CommentNotFoundException(Throwable cause) {
        super(cause);
    }
}
