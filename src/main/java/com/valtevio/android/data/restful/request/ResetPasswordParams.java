/*
 * Holds an authorization string and a new password with its confirmation, fixed at construction
 * and read back through getters.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Password reset request; the two passwords are not compared here.
 */
public class ResetPasswordParams {

    private String authorization;

    /**
     * Jackson reads and writes this field under the key "new_password".
     */
    @JsonProperty("new_password")
    private String new_password;

    /**
     * Jackson uses the key "new_password_confirmation" for this field; the getter returns the
     * value as it was passed in.
     */
    @JsonProperty("new_password_confirmation")
    private String new_password_confirmation;

    /**
     * Both password arguments are Strings, so a swapped order compiles. Neither is checked for
     * null or empty.
     */
    public ResetPasswordParams(String authorization, String new_password,
                               String new_password_confirmation) {
        this.authorization = authorization;
        this.new_password = new_password;
        this.new_password_confirmation = new_password_confirmation;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getNew_password_confirmation() {
        return new_password_confirmation;
    }
}
