/*
 * Checked exception holding a message, with no wrapped cause or fields.
 */
package com.galvatro.domain.exception;

public class ServiceUnavailableException extends Exception {
    public ServiceUnavailableException(String message) {
        super(message);
    }
}
