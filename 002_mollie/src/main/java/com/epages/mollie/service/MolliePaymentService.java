package com.epages.mollie.service;

import com.epages.mollie.dto.MolliePaymentRequest;
import com.epages.mollie.dto.MolliePaymentResponse;

public interface MolliePaymentService {

  /**
   * The API key and endpoint URL come with each call from query parameters, not from config.
   */
  public MolliePaymentResponse createPayment(MolliePaymentRequest creditCardRequest, String API_key, String endpointURL);
}
