// A small stand-in written for this project, replacing Firebase Auth: anonymous sign-in only, with a random uid
// kept in memory, per process (a new one for each Application object).
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private final Application app;
    private FirebaseUser user;

    private FirebaseAuth(Application app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.app != app) instance = new FirebaseAuth(app);
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return user;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (user == null) user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        FirebaseUser signedIn = user;
        AuthResult result = () -> signedIn;
        return Tasks.forResult(result);
    }
}
