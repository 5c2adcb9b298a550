package com.epages.mollie.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One payment as Mollie's payments API v1 answers it; the fields not named here are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment {

  @JsonProperty("id")
  private String id;

  @JsonProperty("status")
  private String status;

  @JsonProperty("method")
  private String method;

  @JsonProperty("metadata")
  private Metadata metadata;

  @JsonProperty("links")
  private Links links;

  public String getId() {
    return id;
  }

  public String getStatus() {
    return status;
  }

  public String getMethod() {
    return method;
  }

  public Metadata getMetadata() {
    return metadata;
  }

  public Links getLinks() {
    return links;
  }
}
