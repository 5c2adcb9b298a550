package com.epages.mollie.dto.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "error" object of Mollie's error JSON; its other fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MollieErrorContent {

  @JsonProperty("message")
  private String message;

  @JsonProperty("status")
  private int status;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
