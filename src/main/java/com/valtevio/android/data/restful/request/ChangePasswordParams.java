/*
 * Bundles the authorization value with the old password, the new password and its confirmation for
 * a password change request. Each value is set once through the constructor and read through its
 * getter; there are no setters, so each attempt needs a new object.
 */
package com.valtevio.android.data.restful.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Password change request; the three passwords are stored as given, without comparing them.
 */
public class ChangePasswordParams {

    private String authorization;

    @JsonProperty("old_password")
    private String old_password;

    @JsonProperty("new_password")
    private String new_password;

    @JsonProperty("new_password_confirmation")
    private String new_password_confirmation;

    /**
     * Argument order matches the field order, and since all four are Strings, swapping two of them
     * still compiles.
     */
    public ChangePasswordParams(String authorization, String old_password, String new_password,
                                String new_password_confirmation) {
        this.authorization = authorization;
        this.old_password = old_password;
        this.new_password = new_password;
        this.new_password_confirmation = new_password_confirmation;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getOld_password() {
        return old_password;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getNew_password_confirmation() {
        return new_password_confirmation;
    }
}
