/*
 * Each call builds a fresh WebTarget from the shared client and sends an Authorization header of
 * "Bearer " plus the token. Jackson maps the JSON reply into a DTO. When Mollie answers with a
 * non-success status, the typed JAX-RS get or post throws WebApplicationException. Each method
 * catches it, reads the body as a MollieError, overwrites that error's status with the real HTTP
 * status, and rethrows the result as MollieException. createPayment reduces the created Payment to
 * its id and payment URL.
 */
package com.epages.mollie.service;

import com.epages.mollie.config.MollieWebTargetBuilder;
import com.epages.mollie.dto.ApiToken;
import com.epages.mollie.dto.ListPayment;
import com.epages.mollie.dto.Payment;
import com.epages.mollie.dto.PaymentRequest;
import com.epages.mollie.dto.PaymentResponse;
import com.epages.mollie.dto.errors.MollieError;
import com.epages.mollie.exceptions.MollieException;

import javax.inject.Inject;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

public final class PaymentServiceMollieImpl implements PaymentServiceMollie {

  private final MollieWebTargetBuilder mollieWebTargetBuilder;

  @Inject
  public PaymentServiceMollieImpl(MollieWebTargetBuilder webTargetBuilder) {
    this.mollieWebTargetBuilder = webTargetBuilder;
  }

  @Override
  public Payment fetchPaymentStatusAtMollie(String paymentId, ApiToken apiKeyToken) throws MollieException {
    try {
      // With endpoint E and paymentId "abc", this sends GET to E/abc. The token's value must be
      // non-null, or concat throws NullPointerException.
      return mollieWebTargetBuilder.build().path(paymentId).request(MediaType.APPLICATION_JSON)
          .header(HttpHeaders.AUTHORIZATION, "Bearer ".concat(apiKeyToken.getToken()))
          .get(Payment.class);
    } catch (WebApplicationException ex) {
      // The status is taken from the HTTP response rather than the body. A 404 reply yields
      // error.status 404 whatever the body contained.
      MollieError mollieError = ex.getResponse().readEntity(MollieError.class);
      mollieError.getError().setStatus(ex.getResponse().getStatus());
      throw new MollieException(mollieError);
    }
  }

  @Override
  public ListPayment listPayments(ApiToken apiKeyToken) throws MollieException {
    try {
      // Listing sends GET to the endpoint root. callPayment sends POST to that same root.
      return mollieWebTargetBuilder.build().request(MediaType.APPLICATION_JSON)
          .header(HttpHeaders.AUTHORIZATION, "Bearer ".concat(apiKeyToken.getToken()))
          .get(ListPayment.class);
    } catch (WebApplicationException ex) {
      MollieError mollieError = ex.getResponse().readEntity(MollieError.class);
      mollieError.getError().setStatus(ex.getResponse().getStatus());
      throw new MollieException(mollieError);
    }
  }
  
  @Override
  public PaymentResponse createPayment(PaymentRequest molliePaymentRequest, ApiToken apiKeyToken)
      throws MollieException {
    Payment molliePayment = callPayment(molliePaymentRequest, apiKeyToken);
    PaymentResponse ep6PaymentResponse = new PaymentResponse();
    ep6PaymentResponse.setId(molliePayment.getId());
    // The created payment must carry links, or this line throws NullPointerException.
    ep6PaymentResponse.setPaymentUrl(molliePayment.getLinks().getPaymentUrl());
    return ep6PaymentResponse;
  }

  /**
   * createPayment relies on this method, and it is also public outside the interface. Error
   * mapping works as in the other calls.
   */
  public Payment callPayment(PaymentRequest molliePaymentRequest, ApiToken apiKeyToken) throws MollieException {
    try {
      return mollieWebTargetBuilder.build().request(MediaType.APPLICATION_JSON)
          .header(HttpHeaders.AUTHORIZATION, "Bearer ".concat(apiKeyToken.getToken()))
          .post(Entity.entity(molliePaymentRequest, MediaType.APPLICATION_JSON), Payment.class);
    } catch (WebApplicationException ex) {
      MollieError mollieError = ex.getResponse().readEntity(MollieError.class);
      mollieError.getError().setStatus(ex.getResponse().getStatus());
      throw new MollieException(mollieError);
    }
  }
}
