package com.epages.mollie.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Entity the payment resource returns with status 200: the payment's id and the URL the buyer is
 * sent to.
 */
public class PaymentResponse {

  @JsonProperty("id")
  private String id;

  @JsonProperty("paymentUrl")
  private String paymentUrl;

  public void setId(String id) {
    this.id = id;
  }

  public void setPaymentUrl(String paymentUrl) {
    this.paymentUrl = paymentUrl;
  }
}
