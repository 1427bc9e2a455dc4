/*
 * Stand-in for com.google.firebase.auth.GoogleAuthProvider: turns a Google sign-in's ID token into
 * a credential naming the account "google:<ID token>" (see the FirebaseAuth stand-in).
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** The access token is not used. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google", idToken);
    }
}
