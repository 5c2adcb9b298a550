/*
 * Reads the Mollie endpoint and mode once, at construction, from Commons Configuration. It exposes
 * them under the shorter keys "service.EndPoint" and "mode", and MollieWebTargetBuilder reads the
 * first of these.
 */
package com.epages.mollie.config;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

public class MollieConfigImpl implements MollieConfig {

	private static final String MOLLIE_WEBSERVICE_ENDPOINT = "Mollie.ServiceEndPoint";
	private static final String MOLLIE_WEBSERVICE_MODE = "Mollie.Mode";
	private final Map<String, String> configurationMap = new HashMap<>();

	@Inject
	public MollieConfigImpl(Configuration config) {
		configurationMap.put("service.EndPoint", config.getString(MOLLIE_WEBSERVICE_ENDPOINT));
		configurationMap.put("mode", config.getString(MOLLIE_WEBSERVICE_MODE));
	}

	@Override
	public Map<String, String> getMollieConfiguration() {
		// Returns the same mutable map on every call, so an entry changed by one caller is seen by
		// all callers.
		return configurationMap;
	}
}
