/*
 * Collects a phone number, a password, device and location text and an fcm_token for a phone login
 * request, each set once by the constructor and read through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Phone login request without an authorization field.
 */
public class LoginPhoneParams {

    @JsonProperty("phone_no")
    private String phone_no;

    @JsonProperty("password")
    private String password;

    @JsonProperty("device")
    private String device;

    @JsonProperty("location")
    private String location;

    @JsonProperty("fcm_token")
    private String fcm_token;

    /**
     * All five arguments are Strings, so callers must keep the order phone_no, password, device,
     * location, fcm_token; no value is checked here.
     */
    public LoginPhoneParams(String phone_no, String password, String device, String location,
                            String fcm_token) {
        this.phone_no = phone_no;
        this.password = password;
        this.device = device;
        this.location = location;
        this.fcm_token = fcm_token;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getPassword() {
        return password;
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
