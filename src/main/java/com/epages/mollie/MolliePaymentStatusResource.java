/*
 * Handles a form-encoded POST that names a payment id for a shop. It first looks up the shop's
 * Mollie API token through PaymentServiceEP6, then fetches the payment's current state from Mollie
 * with that token, and finally posts that state back to EP6. That order is required, because the
 * fetch needs the token and the update needs the fetched payment. Every path that returns responds
 * with an empty 200: a missing token or a failed fetch is only logged.
 */
package com.epages.mollie;

import static javax.ws.rs.core.MediaType.APPLICATION_FORM_URLENCODED;

import com.epages.mollie.dto.ApiToken;
import com.epages.mollie.dto.Payment;
import com.epages.mollie.exceptions.MollieException;
import com.epages.mollie.service.PaymentServiceEP6;
import com.epages.mollie.service.PaymentServiceMollie;
import com.epages.ws.rs.log.CommunicationLog;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CommunicationLog(name = "mollie")
@Path("shops/{shopId}/payments/mollie/update")
public class MolliePaymentStatusResource {

  private static Logger LOG = LoggerFactory.getLogger(MolliePaymentStatusResource.class);

  @Inject
  private PaymentServiceEP6 paymentServiceEP6;

  @Inject
  private PaymentServiceMollie paymentServiceMollie;

  @Consumes(APPLICATION_FORM_URLENCODED)
  @POST
  public Response updatePayment(@PathParam("shopId") String shopId, @FormParam("id") String paymentId) {

    // A null token stops processing after a warning, so neither Mollie nor the update endpoint is
    // called.
    ApiToken apiKeyToken = paymentServiceEP6.getApiKeyToken(shopId);
    if (apiKeyToken == null) {
      LOG.warn("shop ({}) has a mollie's payment ({}) but cannot find api key in ep6", shopId,
          paymentId);
      return Response.ok().build();
    }

    Payment payment = null;
    try {
      payment = paymentServiceMollie.fetchPaymentStatusAtMollie(paymentId, apiKeyToken);
    } catch (MollieException e) {
      LOG.warn("cannot fetch payment (" + paymentId + ") for shop (" + shopId + ") from Mollie", e);
      return Response.ok().build();
    }
    // This line is reached only after a successful fetch, so payment is non-null here. Exceptions
    // thrown by updatePayment are not caught in this method.
    paymentServiceEP6.updatePayment(shopId, payment);
    return Response.ok().build();
  }
}
