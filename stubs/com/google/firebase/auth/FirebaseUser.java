/*
 * Stand-in for com.google.firebase.auth.FirebaseUser, an account of Firebase Authentication. Made
 * and kept by the FirebaseAuth stand-in (see there for accounts and the ID token's form).
 * sendEmailVerification sends no email: it writes a line to the log (tag "FirebaseUser") and, as
 * there is no link to follow here, counts the email as verified at once.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private static final String TAG = "FirebaseUser";

    private final String uid;
    /** Phone number, email address, "google:<token>", "facebook:<token>", or "" (anonymous). */
    private final String identity;
    private boolean emailVerified;

    FirebaseUser(String uid, String identity) {
        this.uid = uid;
        this.identity = identity;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("local-token:" + uid + ":" + identity));
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        Log.i(TAG, "verification email for " + identity + " (counted as verified)");
        emailVerified = true;
        return Tasks.forResult(null);
    }
}
