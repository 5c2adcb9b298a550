package com.epages.mollie.dto;

/**
 * Request body bound for POST payments/mollie/payment. It declares no fields.
 */
public class MolliePaymentRequest {
}
