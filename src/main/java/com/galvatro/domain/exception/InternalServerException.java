/*
 * Checked exception with a message-only constructor; no cause is attached.
 */
package com.galvatro.domain.exception;

public class InternalServerException extends Exception {
    public InternalServerException(String message) {
        super(message);
    }
}
