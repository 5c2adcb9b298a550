/*
 * JSON body posted to EP6 to report a payment's guid, status, Mollie payment id and method.
 */
package com.epages.mollie.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdatePaymentRequest {

  @JsonProperty("guid")
  private String guid;

  @JsonProperty("status")
  private String status;

  /**
   * The JSON property is "id", even though the Java field is paymentId.
   */
  @JsonProperty("id")
  private String paymentId;

  @JsonProperty("method")
  private String method;

  public String getGuid() {
    return guid;
  }

  public String getMethod() {
    return method;
  }

  public String getPaymentId() {
    return paymentId;
  }

  public String getStatus() {
    return status;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setPaymentId(String paymentId) {
    this.paymentId = paymentId;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "UpdatePaymentRequest [guid=" + guid + ", status=" + status + ", paymentId=" + paymentId + ", method="
        + method + "]";
  }
}
