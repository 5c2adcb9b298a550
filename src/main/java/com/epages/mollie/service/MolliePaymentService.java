/*
 * Defines one call mapping a payment request, API key and endpoint URL to a payment response.
 */
package com.epages.mollie.service;

import com.epages.mollie.dto.PaymentRequest;
import com.epages.mollie.dto.PaymentResponse;

public interface MolliePaymentService {

  public PaymentResponse createPayment(PaymentRequest creditCardRequest, String API_key, String endpointURL);
}
