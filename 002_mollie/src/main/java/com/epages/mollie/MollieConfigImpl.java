package com.epages.mollie;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

/**
 * TODO replace this.config with a real config parameter
 */
final class MollieConfigImpl implements MollieConfig {
  private final Configuration config;

  /**
   * The container supplies the Configuration through this constructor.
   */
  @Inject
  public MollieConfigImpl(Configuration config) {
    this.config = config;
  }
}
