package com.welvetro.mobile.services;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welvetro.mobile.activities.DialogActivity;

import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.AppPreferences;

/**
 * The app's push-message receiver: a new registration token is kept as "FirebaseToken" (the login
 * sends it as notification_token), and a message's data ({type, title, body, imageurl}) is shown by
 * DialogActivity, given as the JSON text of its "DATA" extra.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        AppPreferences.putValue(token, "FirebaseToken");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppLog.log("Push message " + message.getData());
        Intent intent = new Intent(this, DialogActivity.class)
                .putExtra("DATA", new JSONObject(message.getData()).toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
