/*
 * Bundles the authorization value with a new phone number and a password with its confirmation for
 * a phone number change request, each fixed by the constructor and exposed through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Phone number change request; password and its confirmation are not compared here.
 */
public class ChangePhoneNumberParams {

    private String authorization;

    @JsonProperty("phone_no")
    private String phone_no;

    @JsonProperty("password")
    private String password;

    @JsonProperty("password_confirmation")
    private String password_confirmation;

    /**
     * All four arguments are Strings, so a swapped pair still compiles; phone_no is stored without
     * any format check.
     */
    public ChangePhoneNumberParams(String authorization, String phone_no, String password,
                                   String password_confirmation) {
        this.authorization = authorization;
        this.phone_no = phone_no;
        this.password = password;
        this.password_confirmation = password_confirmation;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword_confirmation() {
        return password_confirmation;
    }
}
