/*
 * Logs each 4xx client response as a warning under the CLIENT_ERROR marker, with method and URI.
 */
package com.epages.ep6.rest.client;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;
import javax.ws.rs.core.Response.Status.Family;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/**
 * Stand-in for the ep6 REST client's filter: marks a 4xx reply as a client error in the log.
 */
public class ClientErrorMarkerResponseFilter implements ClientResponseFilter {

  private static final Logger LOG = LoggerFactory.getLogger(ClientErrorMarkerResponseFilter.class);
  private static final Marker CLIENT_ERROR = MarkerFactory.getMarker("CLIENT_ERROR");

  @Override
  public void filter(ClientRequestContext request, ClientResponseContext response) {
    if (response.getStatusInfo().getFamily() == Family.CLIENT_ERROR) {
      LOG.warn(CLIENT_ERROR, "client error {} from {} {}", response.getStatus(), request.getMethod(), request.getUri());
    }
  }
}
