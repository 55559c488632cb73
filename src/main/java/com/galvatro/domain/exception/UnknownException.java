/*
 * Checked exception with only a message, no cause or extra code.
 */
package com.galvatro.domain.exception;

public class UnknownException extends Exception {
    public UnknownException(String message) {
        super(message);
    }
}
