/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService, the Service that Firebase
 * Cloud Messaging hands incoming messages and new tokens to. Nothing pushes here, so nothing calls
 * it on its own; a test can start the app's subclass and call onMessageReceived with a
 * RemoteMessage. Not bindable.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
