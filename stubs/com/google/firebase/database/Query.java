// A small stand-in written for this project, replacing the Firebase Realtime Database's Query
// (served from the in-memory tree of FirebaseDatabase). Children are always in string order of their keys.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase db;
    final List<String> path;
    private final String orderChild, equal, after;
    private final int limit;

    Query(FirebaseDatabase db, List<String> path, String orderChild, String equal, String after, int limit) {
        this.db = db;
        this.path = path;
        this.orderChild = orderChild;
        this.equal = equal;
        this.after = after;
        this.limit = limit;
    }

    public Query orderByKey() {
        return new Query(db, path, null, equal, after, limit);
    }

    /**
     * Calling a second orderBy method just replaces the first in this stub, while Firebase throws
     * for more than one orderBy.
     */
    public Query orderByChild(String child) {
        return new Query(db, path, child, equal, after, limit);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderChild, value, after, limit);
    }

    public Query startAfter(String value) {
        return new Query(db, path, orderChild, equal, value, limit);
    }

    /**
     * A limit of zero or below means no limit in this stub; Firebase throws for such a limit.
     */
    public Query limitToLast(int n) {
        return new Query(db, path, orderChild, equal, after, n);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(path, listener);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> match(Object node) {
        List<Map.Entry<String, Object>> found = new ArrayList<>();
        if (node instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            Object value = orderChild == null ? e.getKey() : FirebaseDatabase.get(e.getValue(), List.of(orderChild));
            if (equal != null && !equal.equals(value)) continue;
            if (after != null && !(value instanceof String && ((String) value).compareTo(after) > 0)) continue;
            found.add(e);
        }
        Map<String, Object> matches = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : found.subList(limit > 0 ? Math.max(0, found.size() - limit) : 0, found.size()))
            matches.put(e.getKey(), e.getValue());
        return matches;
    }
}
