/*
 * Checked exception that carries only a message and adds no fields or behaviour.
 */
package com.galvatro.exception;

public class OutOfStorageException extends Exception {
    public OutOfStorageException(String message) {
        super(message);
    }
}
