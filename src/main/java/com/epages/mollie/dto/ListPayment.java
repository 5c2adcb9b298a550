package com.epages.mollie.dto;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Mollie's v1 page of payments; the fields not named here are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListPayment {

  @JsonProperty("totalCount")
  private int totalCount;

  @JsonProperty("data")
  private List<Payment> data;
}
