/*
 * Builds, as a singleton, one JAX-RS Client for all Mollie calls. The client logs traffic
 * including bodies, maps JSON with Jackson, and applies an error-marker response filter and
 * timeouts. Each build() hands out a WebTarget rooted at the configured endpoint on that shared
 * client.
 */
package com.epages.mollie.config;

import com.epages.ep6.rest.client.ClientErrorMarkerResponseFilter;

import java.util.logging.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;

import org.glassfish.jersey.filter.LoggingFilter;
import org.glassfish.jersey.jackson.JacksonFeature;

@Singleton
public class MollieWebTargetBuilder {
    
    private static final String COMMUNICATION_LOGGER_NAME = "communication.log.mollie";

    /**
     * Builds, once, the Client that every build() shares.
     */
    private final ClientBuilder clientBuilder;
    private final Client client;
    /**
     * Read from the "service.EndPoint" entry of MollieConfig and fixed for the lifetime of the
     * singleton.
     */
    private final String endpointURL;

    @Inject
    public MollieWebTargetBuilder(MollieConfig config) {
        this.endpointURL = config.getMollieConfiguration().get("service.EndPoint");
        this.clientBuilder = ClientBuilder.newBuilder();
        // The true flag makes the filter log entity bodies as well as headers, writing to the
        // "communication.log.mollie" java.util.logging logger.
        clientBuilder.register(new LoggingFilter(Logger.getLogger(COMMUNICATION_LOGGER_NAME), true));
        clientBuilder.register(JacksonFeature.class);
        clientBuilder.register(ClientErrorMarkerResponseFilter.class);
        // This Jersey property lets HttpURLConnection send HTTP methods it does not support
        // natively.
        clientBuilder.property("jersey.config.client.httpUrlConnection.setMethodWorkaround", true);
        // Both timeouts are in milliseconds: 5 seconds to connect and 30 seconds to read.
        clientBuilder.property("jersey.config.client.connectTimeout", 5000);
        clientBuilder.property("jersey.config.client.readTimeout", 30000);
        // Everything registered above must be in place before this call, because the Client is
        // built from the builder's state at this point.
        this.client = clientBuilder.build();
    }
    
    public WebTarget build() {
        // Returns a new WebTarget on each call. Because WebTarget.path returns a new target,
        // callers cannot change the root that other callers share.
        return client.target(endpointURL);
    }
}
