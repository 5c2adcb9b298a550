/*
 * Checked exception that carries a MollieError. Both public constructors delegate to the private
 * one, so getError returns the error they were given or built.
 */
package com.epages.mollie.exceptions;

import com.epages.mollie.dto.errors.MollieError;

public class MollieException extends Exception {

  private final MollieError error;
  
  public MollieException(MollieError error) {
    // The error and its content must be non-null. The content's message becomes the exception
    // message.
    this(error.getError().getMessage(), null, error);
  }

  public MollieException(String message, Throwable cause, int status) {
    // Builds a MollieError from the message and status, so callers always get an error body.
    this(message, cause, new MollieError(message, status));
  }

  private MollieException(String message, Throwable cause, MollieError error){
    super(message, cause);
    this.error = error;
  }

  public MollieError getError() {
    return error;
  }
}
