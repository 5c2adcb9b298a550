/*
 * Supplies a concrete MolliePaymentService, letting callers depend on the interface while this
 * class answers createPayment.
 */
package com.epages.mollie.service;

import com.epages.mollie.dto.PaymentRequest;
import com.epages.mollie.dto.PaymentResponse;

public class MolliePaymentServiceImpl implements MolliePaymentService {

  @Override
  public PaymentResponse createPayment(PaymentRequest creditCardRequest, String API_key, String endpointURL) {

    return null;
  }
}
