/*
 * Holds an authorization string and two password strings for phone registration, all set by the
 * constructor and read back through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Phone registration request. The authorization is the verification token; the two
 * passwords are not compared here.
 */
public class RegisterPhoneParams {

    private String authorization;

    @JsonProperty("password")
    private String password;

    /**
     * The JSON key keeps the underscore form that the field name also uses.
     */
    @JsonProperty("password_confirmation")
    private String password_confirmation;

    /**
     * The values are stored as given, with no null or empty check. Both passwords are Strings, so
     * swapping them compiles and goes unnoticed.
     */
    public RegisterPhoneParams(String authorization, String password,
                               String password_confirmation) {
        this.authorization = authorization;
        this.password = password;
        this.password_confirmation = password_confirmation;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword_confirmation() {
        return password_confirmation;
    }
}
