/*
 * Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData, the dynamic link that
 * opened the app. The FirebaseDynamicLinks stand-in never has one pending, so none is ever made.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    private PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
