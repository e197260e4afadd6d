package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/** Stand-in for Firebase Authentication's internal AuthResult: the user a sign-in gave. */
public class zzx implements AuthResult {
    final zzad user;

    public zzx(zzad user) {
        this.user = user;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }
}
