package com.epages.mollie.service;

import com.epages.mollie.dto.MolliePaymentRequest;
import com.epages.mollie.dto.MolliePaymentResponse;

/**
 * MolliePlugin binds this class as the MolliePaymentService implementation.
 */
public class MolliePaymentServiceImpl implements MolliePaymentService {

  @Override
  public MolliePaymentResponse createPayment(MolliePaymentRequest creditCardRequest, String API_key, String endpointURL) {

    return null;
  }
}
