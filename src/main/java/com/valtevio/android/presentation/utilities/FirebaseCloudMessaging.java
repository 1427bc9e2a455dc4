/*
 * Receives Firebase Cloud Messaging messages and turns them into local notifications through
 * NotificationUtils. A message with a data payload goes through handleData. If its status is
 * "block", the service also signs the user out of Facebook, Google and Firebase, clears the "user"
 * preferences and opens the login screen. A message with only a notification payload goes through
 * handleNotification. A new token subscribes the device to the global topic, and the static
 * isSystemBlocked flag shares the block state with other classes.
 */
package com.valtevio.android.presentation.utilities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.valtevio.android.presentation.activity.LoginActivity;
import com.valtevio.android.presentation.activity.MainActivity;
import com.valtevio.android.presentation.activity.MyApplication;
import com.valtevio.android.presentation.activity.SplashActivity;
import com.valtevio.android.presentation.model.NotificationVO;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

public class FirebaseCloudMessaging extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgingService";
    /**
     * Topic that every device joins each time onNewToken runs.
     */
    private static final String TOPIC_GLOBAL = "global";
    private static final String MESSAGE = "message";
    private static final String TITLE = "title";
    private static final String IMAGE = "image";
    private static final String ACTION = "action";
    private static final String ACTION_DESTINATION = "action_destination";
    private static final String EMPTY = "";
    private static final String DATA = "data";
    /**
     * Static and public, so other classes can read it; in this class it is only ever set to true,
     * by handleData when a block arrives.
     */
    public static boolean isSystemBlocked = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.d(TAG, "From: " + remoteMessage.getFrom());

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                LogUtils.d(TAG, "Message data payload: " + remoteMessage.getData());
                Map notifMessage = remoteMessage.getData();
                LogUtils.d(TAG, "user_id: " + notifMessage.get("user_id"));
                LogUtils.d(TAG, "aps: " + notifMessage.get("aps"));
                LogUtils.d(TAG, "status: " + notifMessage.get("status"));
                LogUtils.d(TAG, "google.c.a.e: " + notifMessage.get("google.c.a.e"));
                LogUtils.d(TAG, "gcm.message_id: " + notifMessage.get("gcm.message_id"));
                // Runs before the block check, so the advisory notification is posted before the
                // sign-out steps start.
                handleData(notifMessage,remoteMessage.getNotification());
                // Objects.equals is false when no status key is present, so ordinary messages skip
                // the sign-out path.
                if(Objects.equals(notifMessage.get("status"), "block")){
                    // Any exception in this sequence is caught and printed, and the steps after
                    // the one that threw are skipped.
                    try {
                        MainActivity.initBlock((String) notifMessage.get("user_id"));
                        // Signs out of each provider in turn, then clears the stored user
                        // preferences, so no cached login remains for the next launch.
                        LoginManager.getInstance().logOut();
                        if (MainActivity.mGoogleSignInClient != null) {
                            MainActivity.mGoogleSignInClient.signOut();
                        }
                        SharePrefsUtils.clear(MyApplication.getAppContext(), "user");
                        FirebaseAuth.getInstance().signOut();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Starting an activity from a service context needs
                        // FLAG_ACTIVITY_NEW_TASK, since a service has no activity task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ((Activity) MyApplication.getAppContext()).finish();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            // Check if message contains a notification payload.
            } else if (remoteMessage.getNotification() != null) {
            LogUtils.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Shows only the title and body, with a MainActivity intent and no extras.
            handleNotification(remoteMessage.getNotification());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("onNewToken",token);
        // Subscribing again on each token refresh keeps the device in the global topic after its
        // token changes.
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_GLOBAL);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    private void handleNotification(RemoteMessage.Notification notification) {
        String message = notification.getBody();
        String title = notification.getTitle();
        NotificationVO pushNotification = new NotificationVO();
        pushNotification.setTitle(title);
        pushNotification.setMessage(message);
        Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
        NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        notificationUtils.displayNotification(pushNotification, resultIntent, 1);
        notificationUtils.playNotificationSound();
    }

    /**
     * A "block" status replaces the server text with a fixed advisory and sets isSystemBlocked.
     * The welcome text is used when notification is null, as for a data-only message.
     */
    private void handleData(Map<String, String> notifMessage, RemoteMessage.Notification notification) {
        String title = "Welcome to Chums Live!";
        String message = "Welcome to Chums Live!";
        if(Objects.equals(notifMessage.get("status"), "block")){
            isSystemBlocked = true;
            title = "CHUMS LIVE ADVISORY";
            message = "Your account has been blocked by Admin.";
        }else if (notification != null) {
            title = notification.getTitle();
            message = notification.getBody();
        }

        // The image and action keys may be missing from the data, in which case null is passed to
        // the notification.
        String thumbnailUrl = notifMessage.get(IMAGE);
        String action = notifMessage.get(ACTION);
        String actionDestination = EMPTY;
        NotificationVO pushNotification = new NotificationVO();
        pushNotification.setTitle(title);
        pushNotification.setMessage(message);
        pushNotification.setIconUrl(thumbnailUrl);
        pushNotification.setAction(action);
        Class openClass = SplashActivity.class;
        // ApplicationInfo.name is the Application class declared in the manifest, or null.
        // EMPTY.equals(null) is false, so a null name fails the second test, and only a non-empty
        // name opens MainActivity with the "mainActivity" value as destination. Otherwise the
        // notification opens SplashActivity with an empty destination.
        if(!EMPTY.equals(getApplication().getApplicationInfo().name) && getApplication().getApplicationInfo().name != null){
            actionDestination = notifMessage.get("mainActivity");
            openClass = MainActivity.class;
        }
        pushNotification.setActionDestination(actionDestination);
        Intent resultIntent = new Intent(getApplicationContext(), openClass);
        // These values come from the data payload and are null when absent; the tap target reads
        // them from the intent extras.
        resultIntent.putExtra("broadcast_id",notifMessage.get("broadcast_id"));
        resultIntent.putExtra("chums_id",notifMessage.get("chums_id"));
        long inMilliSeconds = System.currentTimeMillis();
        // Records when the notification was built, in epoch milliseconds, so the opened screen can
        // tell when it was posted.
        resultIntent.putExtra("time",inMilliSeconds);
        NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        notificationUtils.displayNotification(pushNotification, resultIntent, 1);
        notificationUtils.playNotificationSound();

    }


}
