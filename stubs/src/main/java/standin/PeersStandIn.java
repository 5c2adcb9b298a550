/*
 * Answers as Mollie's v1 payments API and as the shop's token and status-update endpoints from one
 * in-memory resource served by PluginHost.serve. Created payments are kept in payments, with their
 * owning key in paymentKeys, and shop updates collect in updates for tests to read.
 */
package standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.glassfish.jersey.server.ResourceConfig;

import com.epages.plugin.PluginHost;

/**
 * Stand-in for the plug-in's two peers, which can't be had here: Mollie's payments API (v1) at
 * /v1/payments, and the ep6 shop at /shops/{shopId}/payments/mollie/. It keeps payments in memory
 * and answers from what it is sent. Opening a payment's paymentUrl stands for the buyer paying.
 * Start: PeersStandIn <port> [shopId=mollieKey ...].
 */
@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class PeersStandIn {

  private final Map<String, String> shopKeys;
  private final List<Map<String, Object>> payments = new CopyOnWriteArrayList<>();
  private final Map<String, String> paymentKeys = new ConcurrentHashMap<>();
  private final List<Map<String, Object>> updates = new CopyOnWriteArrayList<>();
  private final Client webhookClient = ClientBuilder.newClient();
  private PluginHost server;

  private PeersStandIn(Map<String, String> shopKeys) {
    this.shopKeys = shopKeys;
  }

  public static PeersStandIn start(int port, Map<String, String> shopKeys) throws Exception {
    PeersStandIn standIn = new PeersStandIn(shopKeys);
    standIn.server = PluginHost.serve(new ResourceConfig().register(standIn), port);
    return standIn;
  }

  @POST
  @Path("v1/payments")
  @Consumes(MediaType.APPLICATION_JSON)
  public Response createPayment(@HeaderParam("Authorization") String authorization, Map<String, Object> request,
      @Context UriInfo uriInfo) {
    String key = mollieKey(authorization);
    if (key == null) {
      return unauthorized();
    }
    for (String field : new String[] {"amount", "description"}) {
      if (request == null || request.get(field) == null) {
        return error(422, "The " + field + " is missing", field);
      }
    }
    String id = "tr_" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    Map<String, Object> links = new LinkedHashMap<>();
    links.put("paymentUrl", uriInfo.getBaseUri() + "pay/" + id);
    links.put("redirectUrl", request.get("redirectUrl"));
    links.put("webhookUrl", request.get("webhookUrl"));
    Map<String, Object> payment = new ConcurrentHashMap<>();
    payment.put("resource", "payment");
    payment.put("id", id);
    payment.put("mode", key.startsWith("live_") ? "live" : "test");
    payment.put("status", "open");
    payment.put("amount", request.get("amount"));
    payment.put("description", request.get("description"));
    payment.put("metadata", request.getOrDefault("metadata", Collections.emptyMap()));
    payment.put("links", links);
    payments.add(payment);
    paymentKeys.put(id, key);
    return Response.status(201).entity(payment).build();
  }

  @GET
  @Path("v1/payments")
  public Response listPayments(@HeaderParam("Authorization") String authorization) {
    String key = mollieKey(authorization);
    if (key == null) {
      return unauthorized();
    }
    // Returns all of the key's payments in one page with offset 0, whereas Mollie's list is paged.
    List<Map<String, Object>> data = payments.stream().filter(p -> key.equals(paymentKeys.get(p.get("id"))))
        .collect(Collectors.toList());
    Map<String, Object> page = new LinkedHashMap<>();
    page.put("totalCount", data.size());
    page.put("offset", 0);
    page.put("count", data.size());
    page.put("data", data);
    return Response.ok(page).build();
  }

  @GET
  @Path("v1/payments/{id}")
  public Response getPayment(@HeaderParam("Authorization") String authorization, @PathParam("id") String id) {
    String key = mollieKey(authorization);
    if (key == null) {
      return unauthorized();
    }
    return payment(id).filter(p -> key.equals(paymentKeys.get(id))).map(p -> Response.ok(p).build())
        .orElseGet(() -> error(404, "The payment id is invalid", null));
  }

  /**
   * The buyer pays: the payment becomes paid, then its webhookUrl gets the form field id.
   */
  @GET
  @Path("pay/{id}")
  @Produces(MediaType.TEXT_PLAIN)
  public Response pay(@PathParam("id") String id, @QueryParam("method") @DefaultValue("creditcard") String method) {
    Optional<Map<String, Object>> found = payment(id);
    if (!found.isPresent()) {
      return Response.status(404).entity("No payment " + id).build();
    }
    Map<String, Object> payment = found.get();
    payment.put("method", method);
    payment.put("status", "paid");
    Object webhookUrl = ((Map<?, ?>) payment.get("links")).get("webhookUrl");
    if (webhookUrl != null) {
      // Posts to the webhook synchronously before answering, whereas Mollie calls webhooks on its
      // own after the status changes.
      webhookClient.target(webhookUrl.toString()).request().post(Entity.form(new Form("id", id))).close();
    }
    return Response.ok("Payment " + id + " paid").build();
  }

  @GET
  @Path("shops/{shopId}/payments/mollie/token")
  public Response token(@PathParam("shopId") String shopId) {
    String key = shopKeys.get(shopId);
    return key == null ? Response.noContent().build() : Response.ok(Collections.singletonMap("token", key)).build();
  }

  @POST
  @Path("shops/{shopId}/payments/mollie/updatepaymentstatus")
  @Consumes(MediaType.APPLICATION_JSON)
  public Response updatePaymentStatus(@PathParam("shopId") String shopId, Map<String, Object> update) {
    Map<String, Object> received = new LinkedHashMap<>(update);
    received.put("shopId", shopId);
    System.out.println("ep6 shop " + shopId + " received payment update " + update);
    updates.add(received);
    return Response.noContent().build();
  }

  /**
   * The updates ep6 received, each with the shopId it was posted for.
   */
  public List<Map<String, Object>> getUpdates() {
    return updates;
  }

  public int getPort() {
    return server.getPort();
  }

  public void stop() {
    server.stop();
    webhookClient.close();
  }

  private Optional<Map<String, Object>> payment(String id) {
    return payments.stream().filter(p -> p.get("id").equals(id)).findFirst();
  }

  /**
   * Accepts any key with a test_ or live_ prefix, whereas Mollie checks the key itself and rejects
   * unknown ones.
   */
  private static String mollieKey(String authorization) {
    if (authorization == null || !authorization.startsWith("Bearer ")) {
      return null;
    }
    String key = authorization.substring("Bearer ".length());
    return key.startsWith("test_") || key.startsWith("live_") ? key : null;
  }

  private static Response unauthorized() {
    return error(401, "Missing authentication, or failed to authenticate", null);
  }

  private static Response error(int status, String message, String field) {
    Map<String, Object> content = new LinkedHashMap<>();
    content.put("type", "request");
    content.put("message", message);
    if (field != null) {
      content.put("field", field);
    }
    return Response.status(status).entity(Collections.singletonMap("error", content)).build();
  }

  public static void main(String[] args) throws Exception {
    Map<String, String> shopKeys = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      String[] shopKey = args[i].split("=", 2);
      shopKeys.put(shopKey[0], shopKey[1]);
    }
    PeersStandIn standIn = start(Integer.parseInt(args[0]), shopKeys);
    System.out.println("Mollie and ep6 stand-in at http://localhost:" + standIn.getPort() + "/");
  }
}
