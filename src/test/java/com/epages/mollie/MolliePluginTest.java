/*
 * Starts PeersStandIn first, which answers as Mollie's payments API and the shop. It then points
 * the plug-in at PeersStandIn through two system properties, starts the plug-in in PluginHost and
 * calls it over HTTP with a JSON client. Every test shares the one plug-in, peers and client set
 * up in start and closed in stop.
 */
package com.epages.mollie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.JerseyWebTarget;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.epages.mollie.config.MollieConfig;
import com.epages.mollie.config.MollieWebTargetBuilder;
import com.epages.plugin.PluginHost;
import com.google.inject.Guice;
import com.google.inject.Injector;

import standin.PeersStandIn;

/**
 * Starts the plug-in in its host and the Mollie and ep6 stand-in, and talks HTTP to the plug-in
 * as its callers do.
 */
public class MolliePluginTest {

  /**
   * The key starts with test_, which PeersStandIn requires of any Mollie key. It is also
   * registered as shop1's key, so a token lookup for shop1 answers it.
   */
  private static final String KEY = "test_shop1key";

  private static PeersStandIn peers;
  private static PluginHost host;
  private static Client client;
  private static String mollieEndpoint;

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 picks a free port. The peers start before the plug-in because their port goes into
    // both URLs below.
    peers = PeersStandIn.start(0, Collections.singletonMap("shop1", KEY));
    mollieEndpoint = "http://localhost:" + peers.getPort() + "/v1/payments";
    // These properties must be set before PluginHost.start, because the plug-in's configuration is
    // read when the host builds its injector. stop clears them so later tests in the same JVM
    // don't see them.
    System.setProperty("Mollie.ServiceEndPoint", mollieEndpoint);
    System.setProperty("ep6.BaseUrl", "http://localhost:" + peers.getPort() + "/");
    host = PluginHost.start(MolliePlugin.class, 0);
    // JacksonFeature lets the client send Maps as JSON and read JSON bodies back as Map.
    client = ClientBuilder.newClient().register(JacksonFeature.class);
  }

  @AfterClass
  public static void stop() {
    client.close();
    host.stop();
    peers.stop();
    System.clearProperty("Mollie.ServiceEndPoint");
    System.clearProperty("ep6.BaseUrl");
  }

  private static Invocation.Builder plugin(String path, String apiKey) {
    Invocation.Builder request = client.target("http://localhost:" + host.getPort() + "/").path(path)
        .request(MediaType.APPLICATION_JSON);
    // A null apiKey sends no header at all, which the 400 case needs. An empty string still sends
    // an empty header.
    return apiKey == null ? request : request.header("apikey", apiKey);
  }

  private static Map<String, Object> paymentRequest(String guid) {
    Map<String, Object> request = new HashMap<>();
    request.put("amount", 12.5);
    request.put("description", "Order " + guid);
    request.put("webhookUrl", "http://localhost:" + host.getPort() + "/shops/shop1/payments/mollie/update");
    request.put("metadata", Collections.singletonMap("guid", guid));
    return request;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> post(Map<String, Object> paymentRequest, String apiKey) {
    // The 200 is asserted even for Mollie failures, since the resource answers those with 200 and
    // the error as body.
    Response response = plugin("payments/mollie/payment", apiKey).post(Entity.json(paymentRequest));
    assertEquals(200, response.getStatus());
    return response.readEntity(Map.class);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> get(String path, String apiKey) {
    Response response = plugin(path, apiKey).get();
    assertEquals(200, response.getStatus());
    return response.readEntity(Map.class);
  }

  @SuppressWarnings("unchecked")
  private static Object errorStatus(Map<String, Object> body) {
    // Mollie failures come back as {"error": {..., "status": n}}. PeersStandIn's error JSON has no
    // status field, so the number read here is the one the plug-in puts into its error content.
    return ((Map<String, Object>) body.get("error")).get("status");
  }

  private static boolean ep6Received(String paymentId) {
    // Checks the updates the shop side received for one with this payment id in its "id" field.
    return peers.getUpdates().stream().anyMatch(update -> paymentId.equals(update.get("id")));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void createPaymentAnswersIdAndPaymentUrl() {
    Map<String, Object> created = post(paymentRequest("g-create"), KEY);
    // PeersStandIn gives every payment an id of "tr_" plus ten hex characters.
    assertTrue(((String) created.get("id")).startsWith("tr_"));
    assertNotNull(created.get("paymentUrl"));
    // Reads the payment straight from the Mollie endpoint with the same Bearer key, to check the
    // plug-in passed amount and guid on unchanged.
    Map<String, Object> atMollie = client.target(mollieEndpoint).path((String) created.get("id")).request()
        .header("Authorization", "Bearer " + KEY).get(Map.class);
    // 12.5 goes through the plug-in as a BigDecimal and comes back from JSON as the Double 12.5.
    assertEquals(12.5, atMollie.get("amount"));
    assertEquals("g-create", ((Map<String, Object>) atMollie.get("metadata")).get("guid"));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void listPaymentsShowsOnlyTheKeysPayments() {
    Object mine = post(paymentRequest("g-mine"), KEY).get("id");
    // "test_otherkey" passes PeersStandIn's prefix check, so this payment is created under a
    // different key and must not appear in KEY's list.
    Object others = post(paymentRequest("g-other"), "test_otherkey").get("id");
    List<Map<String, Object>> data = (List<Map<String, Object>>) get("payments/mollie/payment", KEY).get("data");
    assertTrue(data.stream().anyMatch(payment -> mine.equals(payment.get("id"))));
    assertFalse(data.stream().anyMatch(payment -> others.equals(payment.get("id"))));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void getPaymentAnswersMolliesPayment() {
    Object id = post(paymentRequest("g-get"), KEY).get("id");
    Map<String, Object> payment = get("payments/mollie/payment/" + id, KEY);
    assertEquals(id, payment.get("id"));
    // A payment that nobody has paid yet stays "open".
    assertEquals("open", payment.get("status"));
    assertEquals("g-get", ((Map<String, Object>) payment.get("metadata")).get("guid"));
  }

  @Test
  public void paidPaymentIsReportedToEp6() {
    Map<String, Object> created = post(paymentRequest("g-paid"), KEY);
    // Opening paymentUrl marks the payment paid and posts to its webhookUrl before answering. The
    // update is therefore already recorded when this returns, and findFirst().get() throws if it
    // is not.
    assertEquals(200, client.target((String) created.get("paymentUrl")).request().get().getStatus());
    Map<String, Object> update = peers.getUpdates().stream().filter(u -> created.get("id").equals(u.get("id")))
        .findFirst().get();
    // shop1 comes from the path of the webhookUrl set in paymentRequest, and "creditcard" is the
    // default method when pay gets no method query.
    assertEquals("shop1", update.get("shopId"));
    assertEquals("g-paid", update.get("guid"));
    assertEquals("paid", update.get("status"));
    assertEquals("creditcard", update.get("method"));
  }

  @Test
  public void configurationHandsOnEndpointAndMode() {
    // Builds a second injector from a new MolliePlugin, apart from the host's; the system
    // properties set in start still apply to it.
    Map<String, String> configuration = Guice.createInjector(new MolliePlugin()).getInstance(MollieConfig.class)
        .getMollieConfiguration();
    assertEquals(mollieEndpoint, configuration.get("service.EndPoint"));
    assertEquals("test", configuration.get("mode"));
  }

  @Test
  public void mollieRequestsShareOneClient() {
    Injector injector = Guice.createInjector(new MolliePlugin());
    // The builder is fetched twice from one injector, and the assertion requires that both targets
    // come from the same Client.
    JerseyWebTarget first = (JerseyWebTarget) injector.getInstance(MollieWebTargetBuilder.class).build();
    JerseyWebTarget second = (JerseyWebTarget) injector.getInstance(MollieWebTargetBuilder.class).build();
    assertSame(first.getConfiguration().getClient(), second.getConfiguration().getClient());
  }

  @Test
  public void emptyApiKeyIsUnauthorizedAndMissingOneBadRequest() {
    // An empty header reaches the resource, whose isEmpty check answers 401 before any Mollie
    // call.
    assertEquals(401, plugin("payments/mollie/payment", "").post(Entity.json(paymentRequest("g-empty"))).getStatus());
    // Without the header the @NotNull constraint on apikey is expected to reject the GET with 400.
    assertEquals(400, plugin("payments/mollie/payment", null).get().getStatus());
  }

  @Test
  public void mollieErrorsAnswer200WithMolliesStatusInTheBody() {
    // "not_a_key" lacks the test_ or live_ prefix, so Mollie's endpoint answers 401, while the
    // plug-in still answers 200.
    assertEquals(401, errorStatus(get("payments/mollie/payment", "not_a_key")));
    Map<String, Object> withoutAmount = paymentRequest("g-no-amount");
    withoutAmount.remove("amount");
    // PeersStandIn answers 422 when amount or description is missing.
    assertEquals(422, errorStatus(post(withoutAmount, KEY)));
    assertEquals(404, errorStatus(get("payments/mollie/payment/tr_unknown", KEY)));
  }

  @Test
  public void callbackSendsNothingToEp6WithoutKeyOrPayment() {
    // shop2 has no key in PeersStandIn, so its token lookup answers 204. The callback must still
    // answer 200 and pass nothing on to the shop.
    String id = (String) post(paymentRequest("g-no-shop-key"), KEY).get("id");
    Form form = new Form("id", id);
    assertEquals(200, plugin("shops/shop2/payments/mollie/update", null).post(Entity.form(form)).getStatus());
    assertFalse(ep6Received(id));
    // shop1 has a key, but tr_unknown is no payment, so no update may reach the shop either.
    form = new Form("id", "tr_unknown");
    assertEquals(200, plugin("shops/shop1/payments/mollie/update", null).post(Entity.form(form)).getStatus());
    assertFalse(ep6Received("tr_unknown"));
  }
}
