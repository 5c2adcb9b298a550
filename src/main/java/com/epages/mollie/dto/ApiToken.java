package com.epages.mollie.dto;

/**
 * The shop's Mollie key. It comes as the "apikey" header and from ep6 as {"token": "..."}.
 */
public class ApiToken {

  private String token;

  public ApiToken() {
  }

  public ApiToken(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
