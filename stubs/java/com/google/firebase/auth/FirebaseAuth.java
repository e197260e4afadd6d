package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth is not served): only the
 * anonymous sign-in the app uses for its device id. The sign-in succeeds at once with a user whose
 * uid is a random id, kept as the current user for the rest of the process.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as an anonymous user (the current one, if there is one). */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            currentUser = new FirebaseUser() {
                @Override
                public String getUid() {
                    return uid;
                }

                @Override
                public boolean isAnonymous() {
                    return true;
                }
            };
        }
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    // The members the inlined anonymous sign-in (TaskRunnable tag 22) reads.
    public FirebaseUser f;
    public unnamed.SharedDispatcher e = new unnamed.SharedDispatcher();
    public unnamed.AuthApp a = new unnamed.AuthApp("[DEFAULT]");
    public String i;
}
