package com.epages.mollie.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A payment's links: paymentUrl is where the buyer pays.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Links {

  @JsonProperty("paymentUrl")
  private String paymentUrl;

  public String getPaymentUrl() {
    return paymentUrl;
  }
}
