/*
 * Stand-in for com.google.firebase.auth.AuthResult, the result of FirebaseAuth's sign-in Tasks.
 * The app reads nothing from it (it asks FirebaseAuth.getCurrentUser instead).
 */
package com.google.firebase.auth;

public interface AuthResult {
}
