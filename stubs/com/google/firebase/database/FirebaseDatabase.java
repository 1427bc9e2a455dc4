/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase, the Firebase Realtime Database's
 * entry point. Every instance reads and writes the one in-memory tree of DatabaseServer (see there
 * for storage and when listeners are called).
 */
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }
}
