package com.epages.mollie;

import com.epages.mollie.config.MollieConfig;
import com.epages.mollie.config.MollieConfigImpl;
import com.epages.mollie.service.PaymentServiceEP6;
import com.epages.mollie.service.PaymentServiceEP6Impl;
import com.epages.mollie.service.PaymentServiceMollie;
import com.epages.mollie.service.PaymentServiceMollieImpl;
import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;

@Feature("Mollie")
public final class MolliePlugin extends AbstractPlugin {
	@Override
	protected void configure() {
		bindToDefaultConfig("conf/mollie.conf");
		bind(MollieConfig.class).to(MollieConfigImpl.class);

		bind(PaymentServiceEP6.class).to(PaymentServiceEP6Impl.class);
		bind(PaymentServiceMollie.class).to(PaymentServiceMollieImpl.class);

		bindToJaxRs(MolliePaymentResource.class);
		bindToJaxRs(MolliePaymentStatusResource.class);
	}
}
