package com.epages.mollie;

/**
 * You can put in here config stuff e.g. time out values that can externalized
 */
public interface MollieConfig {
}
