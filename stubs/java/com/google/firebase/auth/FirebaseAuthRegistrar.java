package com.google.firebase.auth;

import unnamed.DependencyKey;
import unnamed.DiscoveryManager;

/**
 * Stand-in for firebase-auth's FirebaseAuthRegistrar (firebase-auth is not served): its component
 * factory. Firebase Auth is not part of this build, so no auth instance is made.
 */
public class FirebaseAuthRegistrar {

    public static Object _lambda$getComponents$0(DependencyKey blockingExecutor, DependencyKey backgroundExecutor,
            DependencyKey lightweightExecutor, DependencyKey uiExecutor, DependencyKey scheduledExecutor,
            DiscoveryManager container) {
        return null;
    }
}
