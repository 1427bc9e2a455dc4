/*
 * Stand-in for com.google.firebase.database.ValueEventListener, the callback of value listeners
 * and single-value reads.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    /** Never called by the in-memory database: its reads do not fail. */
    void onCancelled(DatabaseError error);
}
