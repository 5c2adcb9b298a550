/*
 * Wires the Mollie plug-in as a Guice module: it loads the default configuration from
 * conf/mollie.conf, binds each configuration and service interface to its implementation, and
 * hands the two resource classes to the container so they are served with those bindings injected.
 */
package com.epages.mollie;

import com.epages.mollie.config.MollieConfig;
import com.epages.mollie.config.MollieConfigImpl;
import com.epages.mollie.service.MolliePaymentService;
import com.epages.mollie.service.MolliePaymentServiceImpl;
import com.epages.mollie.service.PaymentServiceEP6;
import com.epages.mollie.service.PaymentServiceEP6Impl;
import com.epages.mollie.service.PaymentServiceMollie;
import com.epages.mollie.service.PaymentServiceMollieImpl;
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
		bind(MollieConfig.class).to(MollieConfigImpl.class);

		bind(PaymentServiceEP6.class).to(PaymentServiceEP6Impl.class);
		// MolliePaymentResource injects PaymentServiceMollie, so the implementation bound on this
		// line is what its three endpoints call.
		bind(PaymentServiceMollie.class).to(PaymentServiceMollieImpl.class);
		bind(MolliePaymentService.class).to(MolliePaymentServiceImpl.class);

		bindToJaxRs(MolliePaymentResource.class);
		bindToJaxRs(MolliePaymentStatusResource.class);
	}
}
