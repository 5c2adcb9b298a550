/*
 * Mirrors Mollie's error JSON, in which the details sit under a single "error" property.
 */
package com.epages.mollie.dto.errors;

public class MollieError {

  /**
   * The field is initialised here, so getError is non-null after either constructor unless
   * setError(null) is called.
   */
  private MollieErrorContent error = new MollieErrorContent();
  
  public MollieError() {
  }
  
  public MollieError(String message, int status) {
    super();
    error.setMessage(message);
    error.setStatus(status);
  }
  public MollieErrorContent getError() {
    return error;
  }

  public void setError(MollieErrorContent error) {
    this.error = error;
  }
}
