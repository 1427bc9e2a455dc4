/*
 * Stand-in for com.facebook.login.LoginResult, what a successful Facebook login gives: its access
 * token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
