/*
 * Checked exception carrying only a message, passed unchanged to Exception.
 */
package com.galvatro.domain.exception;

public class BadRequestException extends Exception {
    public BadRequestException(String message) {
        super(message);
    }
}
