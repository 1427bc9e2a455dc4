/*
 * Collects the values for a login request: a login type, a token, device and location text and an
 * fcm_token, each set once by the constructor and read through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Login request without an authorization field: type selects the login kind and token is
 * the provider token.
 */
public class LoginParams {

    @JsonProperty("type")
    private String type;

    @JsonProperty("token")
    private String token;

    @JsonProperty("device")
    private String device;

    @JsonProperty("location")
    private String location;

    @JsonProperty("fcm_token")
    private String fcm_token;

    /**
     * All five arguments are Strings, so callers must keep the order type, token, device,
     * location, fcm_token; a swapped pair still compiles.
     */
    public LoginParams(String type, String token, String device, String location,
                       String fcm_token) {
        this.type = type;
        this.token = token;
        this.device = device;
        this.location = location;
        this.fcm_token = fcm_token;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getDevice() {
        return device;
    }

    public String getLocation() {
        return location;
    }

    public String getFcm_token() {
        return fcm_token;
    }
}
