package com.epages.ep6.rest.client;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;

import org.apache.commons.configuration.Configuration;
import org.glassfish.jersey.jackson.JacksonFeature;

/**
 * Stand-in for the ep6 REST client: builds JSON requests to <ep6 base URL>shops/<shopId>/<path>.
 * The base URL is the setting "ep6.BaseUrl", given at start. One instance is shared, so shopId and
 * path return a new builder and leave this one as it is.
 */
@Singleton
public class InvocationBuilder {

  private final Client client;
  private final String baseUrl;
  private final String shopId;
  private final String path;

  @Inject
  public InvocationBuilder(Configuration config) {
    this(ClientBuilder.newClient().register(JacksonFeature.class), config.getString("ep6.BaseUrl"), null, null);
  }

  private InvocationBuilder(Client client, String baseUrl, String shopId, String path) {
    this.client = client;
    this.baseUrl = baseUrl;
    this.shopId = shopId;
    this.path = path;
  }

  public InvocationBuilder shopId(String shopId) {
    return new InvocationBuilder(client, baseUrl, shopId, path);
  }

  public InvocationBuilder path(String path) {
    return new InvocationBuilder(client, baseUrl, shopId, path);
  }

  public Invocation.Builder build() {
    return client.target(baseUrl).path("shops").path(shopId).path(path).request(MediaType.APPLICATION_JSON);
  }
}
