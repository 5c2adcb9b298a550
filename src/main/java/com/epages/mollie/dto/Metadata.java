package com.epages.mollie.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A payment's metadata: the guid by which ep6 knows the payment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata {

  @JsonProperty("guid")
  private String guid;

  public String getGuid() {
    return guid;
  }
}
