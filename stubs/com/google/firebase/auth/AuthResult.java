// A small stand-in written for this project, replacing Firebase Auth's AuthResult.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
