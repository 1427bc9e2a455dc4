/*
 * Stand-in for com.google.android.ump.ConsentForm, the consent form shown to the user. No form is
 * available here (UserMessagingPlatform.loadConsentForm always fails), so none exists.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
