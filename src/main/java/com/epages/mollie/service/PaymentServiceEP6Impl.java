/*
 * Calls EP6 REST endpoints for one shop through the injected InvocationBuilder. One is a GET on
 * "payments/mollie/token" that returns the ApiToken. The other is a JSON POST to
 * "payments/mollie/updatepaymentstatus" that carries four fields copied from a Mollie Payment.
 */
package com.epages.mollie.service;

import com.epages.ep6.rest.client.InvocationBuilder;
import com.epages.mollie.dto.ApiToken;
import com.epages.mollie.dto.Payment;
import com.epages.mollie.dto.UpdatePaymentRequest;

import javax.inject.Inject;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

public class PaymentServiceEP6Impl implements PaymentServiceEP6 {

  private final InvocationBuilder ep6InvBuilder;

  @Inject
  public PaymentServiceEP6Impl(InvocationBuilder ep6InvBuilder) {
    this.ep6InvBuilder = ep6InvBuilder;
  }

  @Override
  public ApiToken getApiKeyToken(String shopId) {
    return ep6InvBuilder.shopId(shopId).path("payments/mollie/token")
        .build().get(ApiToken.class);
  }

  @Override
  public void updatePayment(String shopId, Payment payment) {
    // The response is closed at once, and neither its status nor its body is examined here.
    ep6InvBuilder.shopId(shopId).path("payments/mollie/updatepaymentstatus")
    .build().post(Entity.entity(buildUpdatePaymentRequest(payment), MediaType.APPLICATION_JSON)).close();
  }

  private static UpdatePaymentRequest buildUpdatePaymentRequest(Payment payment) {
    UpdatePaymentRequest updatePaymentRequest = new UpdatePaymentRequest();
    // The payment's metadata must be non-null. Each of the four fields is copied unchanged from
    // the Payment.
    updatePaymentRequest.setGuid(payment.getMetadata().getGuid());
    updatePaymentRequest.setStatus(payment.getStatus());
    updatePaymentRequest.setMethod(payment.getMethod());
    updatePaymentRequest.setPaymentId(payment.getId());
    return updatePaymentRequest;
  }
}
