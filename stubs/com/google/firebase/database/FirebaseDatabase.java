// A small stand-in written for this project, replacing the Firebase Realtime Database (client and server).
// It keeps the whole tree in memory, per process (a new tree for each Application object), and is also the "server".
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final Application app;
    private final List<Registration> registrations = new ArrayList<>();
    // Maps are never changed once in the tree (copy on write), so snapshots stay valid.
    private Object root;
    private Handler handler;

    private FirebaseDatabase(Application app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.app != app) instance = new FirebaseDatabase(app);
        return instance;
    }

    /**
     * Does nothing in this stub, unlike Firebase, which keeps a disk cache so data and pending
     * writes survive app restarts.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<>()).child(path);
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object set(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = set(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    synchronized void write(List<String> path, Object value) {
        if (value instanceof ServerValue.Increment) value = ((ServerValue.Increment) value).applyTo(get(root, path));
        root = set(root, path, 0, value);
        for (Registration r : registrations) r.update();
    }

    synchronized void listen(Query query, ChildEventListener listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        r.update();
    }

    synchronized void unlisten(List<String> path, ChildEventListener listener) {
        for (Registration r : registrations)
            if (r.listener == listener && r.query.path.equals(path)) r.active = false;
        registrations.removeIf(r -> !r.active);
    }

    private void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    private final class Registration {
        final Query query;
        final ChildEventListener listener;
        volatile boolean active = true;
        Object node = this;
        Map<String, Object> matches = new LinkedHashMap<>();

        Registration(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void update() {
            Object now = get(root, query.path);
            if (now == node) return;
            node = now;
            Map<String, Object> next = query.match(now);
            List<Runnable> events = new ArrayList<>();
            // Only added, changed and removed children are reported; unlike Firebase, this stub
            // never calls onChildMoved when a child changes its place in the query's order.
            for (Map.Entry<String, Object> e : matches.entrySet()) {
                DataSnapshot s = new DataSnapshot(e.getKey(), e.getValue());
                if (!next.containsKey(e.getKey())) events.add(() -> listener.onChildRemoved(s));
            }
            String previous = null;
            for (Map.Entry<String, Object> e : next.entrySet()) {
                Object old = matches.get(e.getKey());
                DataSnapshot s = new DataSnapshot(e.getKey(), e.getValue());
                String p = previous;
                if (old == null) events.add(() -> listener.onChildAdded(s, p));
                else if (!old.equals(e.getValue())) events.add(() -> listener.onChildChanged(s, p));
                previous = e.getKey();
            }
            matches = next;
            if (!events.isEmpty()) post(() -> {
                for (Runnable event : events) if (active) event.run();
            });
        }
    }
}
