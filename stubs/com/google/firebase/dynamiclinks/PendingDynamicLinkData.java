/*
 * Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData, the dynamic link that
 * opened the app: its deep link (made by FirebaseDynamicLinks.getDynamicLink).
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
