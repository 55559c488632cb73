/*
 * Pairs a failure's exception with a message that describes it.
 */
package com.galvatro.domain.exception;

public interface ErrorBundle {
  Exception getException();

  String getMessage();
}
