/*
 * Not a class of the Firebase SDK: the in-memory "server" behind the Realtime Database stand-ins
 * (FirebaseDatabase, DatabaseReference, DataSnapshot, MutableData, Transaction). One tree per JVM
 * (per class loader, so one per Robolectric sandbox), shared by every FirebaseDatabase instance.
 *
 * Storage. The tree is nested maps whose leaves are Long (integers), Double (decimals that are not
 * whole), String and Boolean, as the real database stores JSON. Values written are turned into
 * that form through Jackson (valueToTree): maps, lists (stored as children "0", "1", ...), and the
 * app's model classes with their public fields and getters, leaving out members marked @Exclude,
 * ignoring unknown properties when reading back. Nulls and empty maps are no value: writing one
 * removes the node. ServerValue.TIMESTAMP becomes System.currentTimeMillis() when written.
 * Children are ordered by key: keys that are 32-bit integers first, in numeric order, then the
 * other keys as strings. Read back, a node whose keys are all integers from 0 with no more gaps
 * than values is a List; any other node is a Map.
 *
 * The tree is never changed in place: a write builds new maps along its path, so a snapshot holds
 * its node as it was when taken.
 *
 * Events. Nothing is called back synchronously: every callback is posted to the main looper
 * (android.os.Handler(Looper.getMainLooper())), as the real SDK delivers them, so under Robolectric
 * it runs when the main looper is idled. A value listener gets the node's value when it is added,
 * then a new value after every write that changes the value at or below its path, until
 * removeEventListener is called on a reference with the same path as the one it was added on. A
 * single-value read gets the value as it was when asked. Each event carries the value from the
 * moment it arose. A transaction runs on the main looper, reading the value current then; the
 * listeners' events of its write and then onComplete follow. Writes apply at once (a read right
 * after sees them) and their Tasks succeed at once; no write fails, and onCancelled is never
 * called.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

final class DatabaseServer {

    /** Firebase's key order: integer keys first, numerically, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = intKey(a);
            Integer ib = intKey(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
                @Override
                public boolean hasIgnoreMarker(AnnotatedMember m) {
                    return m.hasAnnotation(Exclude.class) || super.hasIgnoreMarker(m);
                }
            })
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** A value listener added on a path. */
    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private static Object root;
    private static final List<Registration> registrations = new ArrayList<>();
    private static long lastPushTime;
    private static long pushCount;

    private DatabaseServer() {
    }

    // ---- paths and keys ----

    /** Splits a path such as "/broadcast/12" into its keys, dropping empty ones. */
    static List<String> path(List<String> base, String relative) {
        List<String> result = new ArrayList<>(base);
        for (String key : relative.split("/")) {
            if (!key.isEmpty()) {
                result.add(key);
            }
        }
        return result;
    }

    static String lastKey(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The key as a 32-bit integer if it is written as one (no leading zeros), else null. */
    private static Integer intKey(String key) {
        if (!key.matches("-?[1-9][0-9]{0,9}|0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value < Integer.MIN_VALUE || value > Integer.MAX_VALUE ? null : (int) value;
    }

    /** A new key: the time in ms, then a counter, so later keys sort after earlier ones. */
    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        lastPushTime = now;
        long count = pushCount++;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (count % 64));
            count /= 64;
        }
        return new String(key);
    }

    // ---- tree values ----

    /** The node at path under node, or null. */
    static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A copy of node with value at path (null removes it); the maps along the path are new. */
    @SuppressWarnings("unchecked")
    static Object with(Object node, List<String> path, int from, Object value) {
        if (from == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((SortedMap<String, Object>) node) : new TreeMap<String, Object>(KEY_ORDER);
        String key = path.get(from);
        Object child = with(map.get(key), path, from + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** The value the app wrote, in the tree's form. */
    static Object toNode(Object value) {
        return value == null ? null : fromJson(MAPPER.valueToTree(value));
    }

    private static Object fromJson(JsonNode json) {
        if (json == null || json.isNull() || json.isMissingNode()) {
            return null;
        }
        if (json.isObject() || json.isArray()) {
            if (json.isObject() && json.size() == 1 && "timestamp".equals(json.path(".sv").textValue())) {
                return System.currentTimeMillis();
            }
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            if (json.isArray()) {
                for (int i = 0; i < json.size(); i++) {
                    putChild(map, String.valueOf(i), fromJson(json.get(i)));
                }
            } else {
                Iterator<Map.Entry<String, JsonNode>> fields = json.fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> field = fields.next();
                    putChild(map, field.getKey(), fromJson(field.getValue()));
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isIntegralNumber()) {
            return json.longValue();
        }
        if (json.isNumber()) {
            double d = json.doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
        }
        if (json.isBoolean()) {
            return json.booleanValue();
        }
        return json.asText();
    }

    private static void putChild(Map<String, Object> map, String key, Object child) {
        if (child != null) {
            map.put(key, child);
        }
    }

    /** The node as plain Java values: Maps, Lists, Long, Double, String, Boolean; a new copy. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = intKey((String) key);
            if (index == null || index < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, index);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Arrays.asList(new Object[max + 1]));
            for (Map.Entry<?, ?> e : map.entrySet()) {
                list.set(Integer.parseInt((String) e.getKey()), toPlain(e.getValue()));
            }
            return list;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            result.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return result;
    }

    /** The node mapped to type by Jackson (int.class gives an Integer), or null if there is none. */
    static <T> T convert(Object node, Class<T> type) {
        Object plain = toPlain(node);
        return plain == null ? null : MAPPER.convertValue(plain, type);
    }

    // ---- the database ----

    static synchronized Object read(List<String> path) {
        return get(root, path);
    }

    /** Writes every value at its path in one step, then posts the changed values to listeners. */
    static void write(Map<List<String>, Object> nodes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (DatabaseServer.class) {
            Object before = root;
            for (Map.Entry<List<String>, Object> e : nodes.entrySet()) {
                root = with(root, e.getKey(), 0, e.getValue());
            }
            for (Registration r : registrations) {
                Object value = get(root, r.path);
                if (!Objects.equals(get(before, r.path), value)) {
                    events.add(delivery(r, value));
                }
            }
        }
        for (Runnable event : events) {
            post(event);
        }
    }

    static void write(List<String> path, Object node) {
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        nodes.put(path, node);
        write(nodes);
    }

    static synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration r = new Registration(path, listener);
        registrations.add(r);
        post(delivery(r, get(root, path)));
    }

    static synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                it.remove();
            }
        }
    }

    static void readOnce(final List<String> path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path, read(path));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    static void runTransaction(final List<String> path, final Transaction.Handler handler) {
        post(new Runnable() {
            @Override
            public void run() {
                final boolean committed;
                final Object value;
                synchronized (DatabaseServer.class) {
                    MutableData data = new MutableData(path, read(path));
                    committed = handler.doTransaction(data).isSuccess();
                    if (committed) {
                        write(path, data.node());
                    }
                    value = read(path);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onComplete(null, committed, new DataSnapshot(path, value));
                    }
                });
            }
        });
    }

    private static Runnable delivery(final Registration r, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(r.path, value);
        return new Runnable() {
            @Override
            public void run() {
                if (r.active) {
                    r.listener.onDataChange(snapshot);
                }
            }
        };
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
