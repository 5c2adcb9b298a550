package com.epages.mollie;

import com.epages.mollie.service.MolliePaymentService;
import com.epages.mollie.service.MolliePaymentServiceImpl;
import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;

/**
 * Registered as feature "Mollie", declaring a dependency on the "Development" feature.
 */
@Feature(value = "Mollie", dependencies = "Development")
public final class MolliePlugin extends AbstractPlugin {

  @Override
  protected void configure() {
    bindToDefaultConfig("conf/mollie.conf");
    // MollieConfigImpl is package-private, so callers inject MollieConfig and only this package
    // can bind it.
    bind(MollieConfig.class).to(MollieConfigImpl.class);

    // Resources
    bindToJaxRs(MolliePaymentResource.class);

    // Services
    bind(MolliePaymentService.class).to(MolliePaymentServiceImpl.class);

  }

}
