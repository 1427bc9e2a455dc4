/*
 * Stand-in for com.google.firebase.database.MutableData, the value a transaction reads and
 * replaces (see Transaction and DatabaseServer.runTransaction). A child shares its parent's data,
 * so a change through either shows in both.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

public class MutableData {

    private final List<String> base;
    private final Object[] holder;
    private final List<String> path;

    MutableData(List<String> base, Object node) {
        this(base, new Object[]{node}, Collections.<String>emptyList());
    }

    private MutableData(List<String> base, Object[] holder, List<String> path) {
        this.base = base;
        this.holder = holder;
        this.path = path;
    }

    public MutableData child(String pathString) {
        return new MutableData(base, holder, DatabaseServer.path(path, pathString));
    }

    /** The value mapped to valueType; null if there is none. */
    public <T> T getValue(Class<T> valueType) {
        return DatabaseServer.convert(DatabaseServer.get(holder[0], path), valueType);
    }

    /** Replaces the value here (null removes it). */
    public void setValue(Object value) {
        holder[0] = DatabaseServer.with(holder[0], path, 0, DatabaseServer.toNode(value));
    }

    /** The whole transaction's value, in the tree's form. */
    Object node() {
        return holder[0];
    }

    @Override
    public String toString() {
        String key = path.isEmpty() ? DatabaseServer.lastKey(base) : DatabaseServer.lastKey(path);
        return "MutableData { key = " + key + ", value = "
                + DatabaseServer.toPlain(DatabaseServer.get(holder[0], path)) + " }";
    }
}
