/*
 * Stand-in for com.google.firebase.database.Transaction: the handler that
 * DatabaseReference.runTransaction calls and the result it returns (see
 * DatabaseServer.runTransaction for when they run).
 */
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        /** Reads and changes currentData, and says whether to write it. */
        Result doTransaction(MutableData currentData);

        /** Called after the transaction; error is always null here. */
        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;

        private Result(boolean success) {
            this.success = success;
        }

        boolean isSuccess() {
            return success;
        }
    }

    /** Writes resultData's value. */
    public static Result success(MutableData resultData) {
        return new Result(true);
    }
}
