package com.galvatro.domain.exception;

/**
 * Raised when a request is made while the device has no network connection.
 */
public class OfflineException extends Exception {
}
