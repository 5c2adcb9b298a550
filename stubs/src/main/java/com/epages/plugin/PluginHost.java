/*
 * Creates a plug-in, builds a Guice injector from it and bridges that injector into Jersey's HK2,
 * so resources get their Guice-bound fields. It then serves the plug-in's JAX-RS classes with
 * Jackson on a loopback JDK HTTP server.
 */
package com.epages.plugin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.ws.rs.core.FeatureContext;

import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.ServiceLocatorProvider;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ContainerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.jvnet.hk2.guice.bridge.api.GuiceBridge;
import org.jvnet.hk2.guice.bridge.api.GuiceIntoHK2Bridge;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the plug-in container's host part: creates the plug-in, a Guice injector from it,
 * and serves the resources the plug-in gave to bindToJaxRs over HTTP on localhost, their @Inject
 * fields filled from the injector. Start: PluginHost <plug-in class> <port>.
 */
public final class PluginHost {

  private final HttpServer server;
  private final ExecutorService executor = Executors.newCachedThreadPool();

  private PluginHost(ResourceConfig resources, int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", ContainerFactory.createContainer(HttpHandler.class, resources.register(JacksonFeature.class)));
    server.setExecutor(executor);
    server.start();
  }

  /**
   * Serves the resources on localhost, port 0 for a free one, on several threads.
   */
  public static PluginHost serve(ResourceConfig resources, int port) throws IOException {
    return new PluginHost(resources, port);
  }

  public static PluginHost start(Class<? extends AbstractPlugin> pluginClass, int port) throws Exception {
    AbstractPlugin plugin = pluginClass.getDeclaredConstructor().newInstance();
    final Injector injector = Guice.createInjector(plugin);
    ResourceConfig resources = new ResourceConfig().register(new javax.ws.rs.core.Feature() {
      @Override
      public boolean configure(FeatureContext context) {
        ServiceLocator locator = ServiceLocatorProvider.getServiceLocator(context);
        GuiceBridge.getGuiceBridge().initializeGuiceBridge(locator);
        locator.getService(GuiceIntoHK2Bridge.class).bridgeGuiceInjector(injector);
        return true;
      }
    });
    for (Class<?> resource : plugin.getJaxRsClasses()) {
      resources.register(resource);
    }
    return serve(resources, port);
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) throws Exception {
    PluginHost host = start(Class.forName(args[0]).asSubclass(AbstractPlugin.class), Integer.parseInt(args[1]));
    System.out.println(args[0] + " served at http://localhost:" + host.getPort() + "/");
  }
}
