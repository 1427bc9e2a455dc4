/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions, what a Google sign-in
 * asks for, made with its Builder. Only whether an ID token is asked for (requestIdToken) is kept:
 * the local account comes with its email always, and with its ID token only when asked (see
 * GoogleSignInAccount).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    /** Whether requestIdToken was called. */
    final boolean idTokenRequested;

    private GoogleSignInOptions(boolean idTokenRequested) {
        this.idTokenRequested = idTokenRequested;
    }

    public static class Builder {

        private boolean idTokenRequested;

        public Builder(GoogleSignInOptions options) {
            idTokenRequested = options.idTokenRequested;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenRequested);
        }
    }
}
