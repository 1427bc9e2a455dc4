/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId, Firebase's older way to get the device's
 * messaging token. Gives the same fixed token as the FirebaseMessaging stand-in,
 * "local-fcm-token", in a Task already completed (play-services-tasks' Tasks).
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final InstanceIdResult RESULT = () -> "local-fcm-token";

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(RESULT);
    }
}
