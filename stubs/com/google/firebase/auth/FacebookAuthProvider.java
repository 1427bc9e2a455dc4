/*
 * Stand-in for com.google.firebase.auth.FacebookAuthProvider: turns a Facebook access token into a
 * credential naming the account "facebook:<access token>" (see the FirebaseAuth stand-in).
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook", accessToken);
    }
}
