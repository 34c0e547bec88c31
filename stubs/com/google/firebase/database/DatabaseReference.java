// A small stand-in written for this project, replacing the Firebase Realtime Database's DatabaseReference
// (writes go to the in-memory tree of FirebaseDatabase).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    private static long lastPush;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, null, null, 0);
    }

    public DatabaseReference child(String path) {
        List<String> p = new ArrayList<>(this.path);
        for (String key : path.split("/")) if (!key.isEmpty()) p.add(key);
        return new DatabaseReference(db, p);
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        // Keys are a dash and 16 hex digits of a microsecond clock, unlike the SDK's 20-character
        // push IDs; only their ordering by time is alike.
        synchronized (DatabaseReference.class) {
            lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
            return child(String.format("-%016x", lastPush));
        }
    }

    /**
     * The returned task is already complete, whereas the SDK's completes only once the server
     * accepts the write.
     */
    public Task<Void> setValue(Object value) {
        db.write(path, toTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private static Object toTree(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof ServerValue.Increment) return v;
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) v) list.add(toTree(o));
            return list;
        }
        Map<String, Object> map = new TreeMap<>();
        if (v instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
        else for (Method getter : v.getClass().getMethods()) {
            String name = getter.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || getter.getParameterCount() > 0
                    || Modifier.isStatic(getter.getModifiers()) || getter.getDeclaringClass() == Object.class) continue;
            try {
                put(map, Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), getter.invoke(v));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object v = toTree(value);
        if (v != null) map.put(key, v);
    }
}
