/*
 * Stand-in for com.google.firebase.database.DatabaseReference, a path in the Firebase Realtime
 * Database: child paths, push keys, writes, value listeners and transactions, all on the in-memory
 * DatabaseServer (see there for how values are stored and when listeners are called).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = Collections.unmodifiableList(path);
    }

    /** The last key of the path; null at the root. */
    public String getKey() {
        return DatabaseServer.lastKey(path);
    }

    /** The reference at pathString below this one; pathString may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(DatabaseServer.path(path, pathString));
    }

    /** A child at a new unique key; keys made later sort after earlier ones. Nothing is written. */
    public DatabaseReference push() {
        return child(DatabaseServer.pushKey());
    }

    /** Replaces the value here (null removes it). */
    public Task<Void> setValue(Object value) {
        DatabaseServer.write(path, DatabaseServer.toNode(value));
        return Tasks.forResult(null);
    }

    /** Sets each value at its key's path below this one (keys may hold '/'), all in one write. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            nodes.put(DatabaseServer.path(path, e.getKey()), DatabaseServer.toNode(e.getValue()));
        }
        DatabaseServer.write(nodes);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Calls listener with the value now, and again after every change at or below this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        DatabaseServer.addListener(path, listener);
        return listener;
    }

    /** Calls listener once with the value now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DatabaseServer.readOnce(path, listener);
    }

    /** Detaches listener if it was added on a reference with this same path. */
    public void removeEventListener(ValueEventListener listener) {
        DatabaseServer.removeListener(path, listener);
    }

    /** Runs handler on the value current when it runs and writes the result if it succeeds. */
    public void runTransaction(Transaction.Handler handler) {
        DatabaseServer.runTransaction(path, handler);
    }
}
