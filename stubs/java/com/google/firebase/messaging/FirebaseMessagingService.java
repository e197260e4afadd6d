package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for FCM's FirebaseMessagingService (firebase-messaging is not served): a service that
 * hands each message intent to onMessageReceived. No push messages arrive here.
 */
public class FirebaseMessagingService extends Service {

    /** handleIntent: passes the message on. */
    public void b(Intent intent) {
        onMessageReceived(intent);
    }

    public void onMessageReceived(Intent intent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
