/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient, made by
 * GoogleSignIn.getClient. The local account (see GoogleSignInAccount) counts as already approved:
 * silentSignIn gives it at once, with its ID token only if the client's options asked for one, and
 * the sign-in Intent, started for a result, asks the user nothing; whatever result comes back,
 * GoogleSignIn.getSignedInAccountFromIntent gives the account. signOut has nothing to end. The
 * Tasks are play-services-tasks' own, already completed.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    /** The action of the sign-in Intent (nothing on the device handles it). */
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forResult(GoogleSignInAccount.local(options.idTokenRequested));
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
