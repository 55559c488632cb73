/*
 * Checked exception type; its only constructor requires a message string.
 */
package com.galvatro.domain.exception;

public class ForbiddenException extends Exception {
    public ForbiddenException(String message) {
        super(message);
    }
}
