/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging, Firebase Cloud Messaging's entry
 * point. No push service here: the device token is the fixed "local-fcm-token" (also what the
 * FirebaseInstanceId stand-in gives), and topic subscriptions succeed and are not kept. Tasks are
 * already completed (play-services-tasks' Tasks), so their listeners run on the main looper.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = "local-fcm-token";

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
