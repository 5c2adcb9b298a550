package com.epages.mollie;

import com.epages.mollie.dto.MolliePaymentRequest;
import com.epages.mollie.dto.MolliePaymentResponse;
import com.epages.mollie.service.MolliePaymentService;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

@Path("payments/mollie")
public class MolliePaymentResource {

  @Inject
  private MolliePaymentService molliePaymentService;


  @POST
  @Path("payment")
  public Response createPayment(
          MolliePaymentRequest molliePaymentRequest,
          @NotNull @QueryParam("APIKey") String API_Key,
          @NotNull @QueryParam("endpointURL") String endpointURL){

    // Only an empty key is checked here and answered with 401 before the service runs. A missing
    // key relies on @NotNull, because isEmpty() on null would throw.
    if(API_Key.isEmpty()){
      return Response.status(Response.Status.UNAUTHORIZED).build();
    } else{
      MolliePaymentResponse molliePaymentResponse = molliePaymentService.createPayment(molliePaymentRequest, API_Key, endpointURL);
      // Whatever the service returns is sent as the body with status 200.
      return Response.ok(molliePaymentResponse).build();
    }

  }

}
