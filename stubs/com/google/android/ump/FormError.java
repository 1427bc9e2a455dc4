/*
 * Stand-in for com.google.android.ump.FormError, why a consent form could not be loaded or shown.
 * toString gives its code and message.
 */
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError(" + errorCode + ", " + message + ")";
    }
}
