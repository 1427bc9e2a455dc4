/*
 * Stand-in for com.google.firebase.auth.GetTokenResult, the answer of FirebaseUser.getIdToken: the
 * ID token, in the form described in the FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
