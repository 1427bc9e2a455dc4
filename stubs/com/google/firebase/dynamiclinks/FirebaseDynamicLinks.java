/*
 * Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks, Firebase Dynamic Links'
 * entry point. Links are built locally (see DynamicLink). getDynamicLink reads the link that opened
 * the app from the intent's data: a long link carries the deep link as its "link" parameter, and a
 * short link made here is first resolved to its long link. Its Task succeeds with that deep link,
 * or with null when the intent carries none. Tasks are already completed (play-services-tasks'
 * Tasks), so their listeners run on the main looper.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        if (data != null && DynamicLink.SHORT_LINKS.containsKey(data)) {
            data = DynamicLink.SHORT_LINKS.get(data);
        }
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
