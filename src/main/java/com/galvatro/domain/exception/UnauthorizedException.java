/*
 * Checked exception that stores just the given message through Exception.
 */
package com.galvatro.domain.exception;

public class UnauthorizedException extends Exception {
    public UnauthorizedException(String message) {
        super(message);
    }
}
