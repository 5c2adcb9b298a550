/*
 * EP6-side operations: reading a shop's Mollie API token and reporting a payment's state.
 */
package com.epages.mollie.service;

import com.epages.mollie.dto.ApiToken;
import com.epages.mollie.dto.Payment;

public interface PaymentServiceEP6 {

  ApiToken getApiKeyToken(String shopId);

  void updatePayment(String shopId, Payment payment);

}
