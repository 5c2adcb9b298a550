package com.epages.mollie.util;

/**
 * This class have constant values used at several places through out this application.
 */
public final class MollieConstants {
	
	/**
	 * The private constructor keeps this final class from being instantiated, so its constants are
	 * only ever reached statically, for example as MollieConstants.ENDPOINT.
	 */
	private MollieConstants(){
		
	}
	
	/**
	 * Communication log name for mollie.
	 */
	public static final String COMMUNICATION_LOG_NAME = "mollie";
	
	/**
	 * Mollie service endpoint property key.
	 */
	public static final String ENDPOINT = "service.EndPoint";
	
	/**
	 * Key name for the mollie mode.
	 */
	public static final String MODE = "mode";
	/**
	 * Bearer Token format key for endpoint
	 */
	public static final String BEARER = "Bearer ";
	
	/**
	 * Mollie authorization header key for endpoint.
	 */
	public static final String AUTHORIZATION_HEADER = "Authorization";
	
	/**
	 * Update payment status endpoint
	 */
	public static final String UPDATE_PAYMENT_EP6_ENDPOINT = "payments/mollie/updatepaymentstatus";
	
	/**
	 * Token endpoint
	 */
	public static final String TOKEN_PAYMENT_EP6_ENDPOINT = "payments/mollie/token";
}
