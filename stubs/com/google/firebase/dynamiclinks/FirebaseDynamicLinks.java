/*
 * Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks, Firebase Dynamic Links'
 * entry point. There is no link service here: no link is ever pending, so getDynamicLink's Task
 * succeeds with null, and links are built locally (see DynamicLink). Tasks are already completed
 * (play-services-tasks' Tasks), so their listeners run on the main looper.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;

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

    /** Always null data: no link is pending. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
