package com.epages.mollie.config;

import java.util.Map;

/**
 * You can put in here config stuff e.g. time out values that can externalized
 */
public interface MollieConfig {

  Map<String, String> getMollieConfiguration();
}
