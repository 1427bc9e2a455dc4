/*
 * Stand-in for com.google.firebase.database.DataSnapshot, the value at a path of the Firebase
 * Realtime Database as it was when read. Values map to classes through DatabaseServer.convert
 * (Jackson, honouring @Exclude).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final List<String> path;
    private final Object node;

    DataSnapshot(List<String> path, Object node) {
        this.path = path;
        this.node = node;
    }

    /** The last key of the path; null at the root. */
    public String getKey() {
        return DatabaseServer.lastKey(path);
    }

    public boolean exists() {
        return node != null;
    }

    /** The snapshot at pathString below this one (empty if there is no value there). */
    public DataSnapshot child(String pathString) {
        List<String> childPath = DatabaseServer.path(path, pathString);
        return new DataSnapshot(childPath, DatabaseServer.get(node, childPath.subList(path.size(), childPath.size())));
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(DatabaseServer.path(path, (String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** The value mapped to valueType (int.class gives an Integer); null if there is none. */
    public <T> T getValue(Class<T> valueType) {
        return DatabaseServer.convert(node, valueType);
    }
}
