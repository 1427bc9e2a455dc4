/*
 * Stand-in for com.google.firebase.FirebaseTooManyRequestsException, the Firebase error for a
 * request quota used up. The app only tests for it with instanceof; the in-process stand-ins have
 * no quota, so none is ever made.
 */
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {

    private FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
