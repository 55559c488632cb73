/*
 * Checked exception; callers must catch or declare it; message only.
 */
package com.galvatro.domain.exception;

public class NotFoundException extends Exception {
    public NotFoundException(String message) {
        super(message);
    }
}
