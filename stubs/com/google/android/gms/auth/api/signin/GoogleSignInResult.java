/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult, the older form of a
 * sign-in's result: its Status and, on success, the account. Nothing here makes one (the app
 * reads results through GoogleSignIn.getSignedInAccountFromIntent).
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
