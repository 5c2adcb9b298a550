/*
 * Mollie payment operations, each authenticated with the ApiToken passed in and each able to fail
 * with MollieException.
 */
package com.epages.mollie.service;

import com.epages.mollie.dto.ApiToken;
import com.epages.mollie.dto.ListPayment;
import com.epages.mollie.dto.Payment;
import com.epages.mollie.dto.PaymentRequest;
import com.epages.mollie.dto.PaymentResponse;
import com.epages.mollie.exceptions.MollieException;

public interface PaymentServiceMollie {

  Payment fetchPaymentStatusAtMollie(String paymentId, ApiToken apiKeyToken) throws MollieException;
  
  ListPayment listPayments(ApiToken apiKeyToken) throws MollieException;

  PaymentResponse createPayment(PaymentRequest molliePaymentRequest, ApiToken apiKeyToken) throws MollieException;

}
