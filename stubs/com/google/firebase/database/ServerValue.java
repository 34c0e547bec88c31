// A small stand-in written for this project, replacing the Firebase Realtime Database's ServerValue.
package com.google.firebase.database;

public class ServerValue {

    /** Adds delta to the stored number (0 when there is none) when written with setValue. */
    public static Object increment(long delta) {
        return new Increment(delta);
    }

    static final class Increment {
        private final long delta;

        private Increment(long delta) {
            this.delta = delta;
        }

        Object applyTo(Object old) {
            if (old instanceof Double) return (Double) old + delta;
            return (old instanceof Long ? (Long) old : 0L) + delta;
        }
    }
}
