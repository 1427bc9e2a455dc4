/*
 * Stand-in for com.google.firebase.database.DatabaseError, the error passed to onCancelled and
 * Transaction.Handler.onComplete. The in-memory database never fails, so none is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String details;

    private DatabaseError(String details) {
        this.details = details;
    }

    public String getMessage() {
        return details;
    }

    public String getDetails() {
        return details;
    }
}
