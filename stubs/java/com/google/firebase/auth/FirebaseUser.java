package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's FirebaseUser: the signed-in user's id. */
public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract boolean isAnonymous();

    /** isAnonymous, under its obfuscated name. */
    public boolean L0() {
        return isAnonymous();
    }
}
