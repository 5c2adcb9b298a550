package com.epages.mollie.dto;

import java.math.BigDecimal;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body bound for POST payments/mollie/payment and posted on to Mollie as it came. The guid
 * in its metadata comes back on the Payment.
 */
public class PaymentRequest {

  @JsonProperty("amount")
  private BigDecimal amount;

  @JsonProperty("description")
  private String description;

  @JsonProperty("redirectUrl")
  private String redirectUrl;

  @JsonProperty("webhookUrl")
  private String webhookUrl;

  @JsonProperty("metadata")
  private Metadata metadata;
}
