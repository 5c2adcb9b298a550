/*
 * Exposes a JSON HTTP API that creates, lists and fetches Mollie payments by passing each request
 * to the injected PaymentServiceMollie, along with the token read from the "apikey" header. Each
 * handler catches MollieException, logs it, and returns the exception's MollieError body with HTTP
 * 200. A caller must therefore read the body, not the status code, to tell success from failure.
 */
package com.epages.mollie;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.epages.mollie.dto.ApiToken;
import com.epages.mollie.dto.ListPayment;
import com.epages.mollie.dto.Payment;
import com.epages.mollie.dto.PaymentRequest;
import com.epages.mollie.dto.PaymentResponse;
import com.epages.mollie.exceptions.MollieException;
import com.epages.mollie.service.PaymentServiceMollie;
import com.epages.ws.rs.log.CommunicationLog;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("payments/mollie/payment")
@CommunicationLog(name = "mollie", printEntity = true)
public class MolliePaymentResource {

  private static final Logger LOG = LoggerFactory.getLogger(MolliePaymentResource.class);

  @Inject
  private PaymentServiceMollie molliePaymentService;

  @POST
  @Produces(APPLICATION_JSON)
  public Response createPayment(PaymentRequest molliePaymentRequest, @NotNull @HeaderParam("apikey") ApiToken apiKeyToken) {
    // Only this handler rejects an empty token, returning 401 before Mollie is contacted. The GET
    // handlers pass any token through unchecked.
    if (apiKeyToken.getToken().isEmpty()) {
      return Response.status(Response.Status.UNAUTHORIZED).build();
    }
    try {
      PaymentResponse molliePaymentResponse = molliePaymentService.createPayment(molliePaymentRequest, apiKeyToken);
      return Response.ok(molliePaymentResponse).build();
    } catch (MollieException e) {
      LOG.error("Error creating payment", e);
      // Response.ok always yields status 200, so the HTTP status Mollie reported survives only
      // inside the body, as error.status.
      return Response.ok(e.getError()).build();
    }
  }
  
  @GET
  @Produces(APPLICATION_JSON)
  public Response getListPayment(@NotNull @HeaderParam("apikey") ApiToken apiKeyToken) {
    try {
        ListPayment mollieListPayment = molliePaymentService.listPayments(apiKeyToken);
        return Response.ok(mollieListPayment).build();
        } catch (MollieException e) {
          LOG.error("Error listing payments", e);
      return Response.ok(e.getError()).build();
      }
  }
  
  @GET
  @Path("{paymentId}")
  @Produces(APPLICATION_JSON)
  public Response getPayment(@PathParam("paymentId") String paymentId, @NotNull @HeaderParam("apikey") ApiToken apiKeyToken) {
    try {
        // The path segment is passed to the service unchanged, which appends it to the Mollie
        // endpoint URL.
        Payment payment = molliePaymentService.fetchPaymentStatusAtMollie(paymentId, apiKeyToken);
        return Response.ok(payment).build();
        } catch (MollieException e) {
          LOG.error("Error getting payment", e);
      return Response.ok(e.getError()).build();
      }
  }
}
