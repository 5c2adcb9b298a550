package com.epages.mollie.dto;

/**
 * Entity the payment resource returns with status 200. It declares no fields.
 */
public class MolliePaymentResponse {
}
