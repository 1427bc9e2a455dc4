/*
 * Stand-in for com.google.firebase.FirebaseException, the base of the Firebase SDK's exceptions.
 * The auth stand-ins fail their Tasks with it (or a subclass) and pass it to
 * PhoneAuthProvider.OnVerificationStateChangedCallbacks.onVerificationFailed.
 */
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
