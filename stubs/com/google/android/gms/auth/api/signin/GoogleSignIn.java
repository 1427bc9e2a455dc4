/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn, the entry point of Google
 * sign-in: makes GoogleSignInClients and reads a sign-in's result. The sign-in here always gives
 * the local account (see GoogleSignInAccount and GoogleSignInClient).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * The result Intent is not read, so the options of the sign-in are not known here: the account
     * comes with its ID token, as the app's sign-in screen asks for one.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forResult(GoogleSignInAccount.local(true));
    }
}
