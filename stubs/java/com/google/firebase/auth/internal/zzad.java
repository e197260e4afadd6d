package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

/**
 * Stand-in for Firebase Authentication's internal user class (firebase-auth is not served): a
 * signed-in user with its uid, whether it is anonymous, and K, set while the user is new to this
 * sign-in.
 */
public class zzad extends FirebaseUser {
    public final String uid;
    public final boolean anonymous;
    public boolean K;

    public zzad(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }
}
