package com.google.firebase.messaging;

/**
 * Stand-in for FCM's FirebaseMessaging (firebase-messaging is not served): the push token of this
 * installation. No push registration exists here, so the token is empty.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** blockingGetToken: the registration token. */
    public String a() {
        return "";
    }
}
