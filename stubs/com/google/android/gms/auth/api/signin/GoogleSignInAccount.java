/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount, a signed-in Google
 * account. There is one local account, read from System properties (plain defaults in brackets):
 *   stub.signin.id    its id            ("100000000000000001")
 *   stub.signin.name  its display name  ("Local User")
 *   stub.signin.email its email address ("local.user@example.com")
 * Its ID token, when the sign-in asked for one, is "local-google-token:<id>" (else null); it has no
 * photo.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String email;
    private final boolean withIdToken;

    private GoogleSignInAccount(String id, String displayName, String email, boolean withIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.withIdToken = withIdToken;
    }

    /**
     * The local account, as the System properties name it now, with its ID token if withIdToken.
     */
    static GoogleSignInAccount local(boolean withIdToken) {
        return new GoogleSignInAccount(
                System.getProperty("stub.signin.id", "100000000000000001"),
                System.getProperty("stub.signin.name", "Local User"),
                System.getProperty("stub.signin.email", "local.user@example.com"),
                withIdToken);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return withIdToken ? "local-google-token:" + id : null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
