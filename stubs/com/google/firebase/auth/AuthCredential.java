/*
 * Stand-in for com.google.firebase.auth.AuthCredential, a credential that
 * FirebaseAuth.signInWithCredential takes, as GoogleAuthProvider and FacebookAuthProvider make
 * them: it names the account by provider and token.
 */
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    /** The account's identity ("google:<token>" etc.), or null when there is no token. */
    String identity() {
        return token == null || token.isEmpty() ? null : provider + ":" + token;
    }
}
