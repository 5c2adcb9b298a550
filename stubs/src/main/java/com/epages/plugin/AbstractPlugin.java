package com.epages.plugin;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.SystemConfiguration;

import com.google.inject.AbstractModule;

/**
 * Stand-in for the plug-in container's base class: a Guice module whose configure() the plug-in
 * writes, with the container's two helpers for its default config and its JAX-RS resources.
 */
public abstract class AbstractPlugin extends AbstractModule {

  private final List<Class<?>> jaxRsClasses = new ArrayList<>();

  /**
   * Binds Configuration to the properties at that classpath resource; a system property of the
   * same key, set at start, comes first.
   */
  protected void bindToDefaultConfig(String resource) {
    CompositeConfiguration config = new CompositeConfiguration();
    config.addConfiguration(new SystemConfiguration());
    try {
      config.addConfiguration(new PropertiesConfiguration(getClass().getClassLoader().getResource(resource)));
    } catch (ConfigurationException e) {
      addError(e);
    }
    bind(Configuration.class).toInstance(config);
  }

  /**
   * Records a resource class for the host to serve.
   */
  protected void bindToJaxRs(Class<?> resourceClass) {
    jaxRsClasses.add(resourceClass);
  }

  public List<Class<?>> getJaxRsClasses() {
    return jaxRsClasses;
  }
}
