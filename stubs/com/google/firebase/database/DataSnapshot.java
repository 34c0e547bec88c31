// A small stand-in written for this project, replacing the Firebase Realtime Database's DataSnapshot
// (a key and an immutable value of the in-memory tree).
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The value as the given type; a bean is filled through its no-arg constructor and setters. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(value, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object v, Class<?> t) {
        if (v == null || t == Object.class || t.isInstance(v)) return v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
        }
        if (t == boolean.class && v instanceof Boolean) return v;
        if (t.isEnum() && v instanceof String) return Enum.valueOf((Class) t, (String) v);
        // A value that can't be converted throws IllegalArgumentException in this stub, where the
        // Firebase SDK throws DatabaseException; beans are filled here only through setters, while
        // the SDK also sets public fields.
        if (!(v instanceof Map)) throw new IllegalArgumentException("Can't convert " + v + " to " + t.getName());
        try {
            Object bean = t.getConstructor().newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                String setter = "set" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
                for (Method m : t.getMethods())
                    if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                        Object x = convert(e.getValue(), m.getParameterTypes()[0]);
                        if (x != null) m.invoke(bean, x);
                        break;
                    }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
