/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions, what a Google sign-in
 * asks for, made with its Builder. Nothing is kept: the local account always comes with its email
 * and ID token (see GoogleSignInAccount), whatever was asked.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
