package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for FCM's FirebaseMessagingService (firebase-messaging is not served): a service that
 * hands each message intent it is started with to onMessageReceived as a RemoteMessage; a new
 * registration token goes to onNewToken. No push service delivers here; whatever starts the
 * service with a message intent stands for it.
 */
public class FirebaseMessagingService extends Service {

    /** handleIntent: passes the message on. */
    public void b(Intent intent) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            b(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
