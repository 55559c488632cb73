/*
 * Wraps an exception so callers can read it, and its message, through ErrorBundle.
 */
package com.galvatro.domain.exception;

public class DefaultErrorBundle implements ErrorBundle {

  private final Exception exception;
  private static final String unknownErrorMessage = "Unknown error";

  public DefaultErrorBundle(Exception exception) {
    this.exception = exception;
  }

  @Override
  public Exception getException() {
    return exception;
  }

  @Override
  public String getMessage() {
    // A null exception yields "Unknown error"; a non-null exception whose own message is null
    // still returns null.
    return this.exception != null ? this.exception.getMessage() : unknownErrorMessage;
  }
}
