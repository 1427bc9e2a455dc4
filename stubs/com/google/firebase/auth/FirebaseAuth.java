/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth, Firebase Authentication's entry point. No
 * Firebase project here: accounts live in memory, one table per JVM (per class loader, so one per
 * Robolectric sandbox), and every call answers at once with a Task already completed through
 * play-services-tasks' Tasks, so its listeners run on the main looper.
 *
 * Accounts. Each is keyed by the identity its credential names: the phone number (for a
 * PhoneAuthCredential, once its code checks out, see PhoneAuthProvider), the email address
 * (email/password), "google:" + the Google ID token (GoogleAuthProvider), or "facebook:" + the
 * Facebook access token (FacebookAuthProvider). Signing in with an identity not seen before makes
 * its account; its uid is derived from the identity (UUID.nameUUIDFromBytes, hex without dashes),
 * so it is the same in every run. signInAnonymously makes a new account each time, with a random
 * uid and an empty identity. Email accounts are made only by createUserWithEmailAndPassword, which
 * also signs them in; signing in with an unknown email or a wrong password fails, as does a phone
 * code that is not the one sent for that verification id, or a Google or Facebook credential with
 * no token. A failure leaves the signed-in user as it was.
 *
 * ID tokens. FirebaseUser.getIdToken gives "local-token:<uid>:<identity>" (the uid holds no ':'),
 * e.g. "local-token:3f2a...:+15550100" or "local-token:9c1e...:a@b.example"; a backend takes the
 * uid and the identity from it by splitting at the first two ':'.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final AuthResult RESULT = new AuthResult() {
    };

    /** Accounts by identity (see the top of this file). */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    /** Passwords of the email accounts, by email address. */
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        String uid = UUID.randomUUID().toString().replace("-", "");
        return signIn(new FirebaseUser(uid, ""));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseException(
                    "The email address is already in use by another account."));
        }
        passwords.put(email, password);
        return signIn(account(email));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseException(
                    "There is no user record corresponding to this identifier."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(account(email));
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String identity = credential.identity();
        if (identity == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    credential instanceof PhoneAuthCredential
                            ? "The sms verification code used to create the phone auth credential is invalid."
                            : "The supplied auth credential is malformed."));
        }
        return signIn(account(identity));
    }

    private FirebaseUser account(String identity) {
        FirebaseUser user = users.get(identity);
        if (user == null) {
            String uid = UUID.nameUUIDFromBytes(identity.getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
            user = new FirebaseUser(uid, identity);
            users.put(identity, user);
        }
        return user;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(RESULT);
    }
}
