/*
 * Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException, the auth error
 * for a bad credential: a wrong phone code, a wrong password, a malformed phone number or a
 * credential without a token.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
