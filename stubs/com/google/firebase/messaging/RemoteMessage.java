/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage, a message received through Firebase
 * Cloud Messaging: its sender, data payload and optional notification payload. Nothing sends any
 * here; the public constructors are the way to make one (e.g. in a test) for
 * FirebaseMessagingService.onMessageReceived.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification payload, or null when the message has none. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
