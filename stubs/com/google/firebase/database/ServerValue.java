/*
 * Stand-in for com.google.firebase.database.ServerValue: a placeholder the database replaces with
 * its own current time in ms (System.currentTimeMillis(), a Long) when it is written.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
