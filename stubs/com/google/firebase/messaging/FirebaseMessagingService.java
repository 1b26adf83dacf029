// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (no push server here): a Service whose onMessageReceived/onNewToken are called by whatever delivers a message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
