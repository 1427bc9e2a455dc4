/*
 * Stand-in for com.google.android.ump.UserMessagingPlatform, the entry point of Google's consent
 * SDK. Consent is not required here (see ConsentInformation) and no form is available:
 * loadConsentForm reports a FormError to the failure listener, posted on the main looper.
 */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    /** The FormError code of "no form available". */
    private static final int FORM_UNAVAILABLE = 1;

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context,
                                       OnConsentFormLoadSuccessListener successListener,
                                       final OnConsentFormLoadFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                failureListener.onConsentFormLoadFailure(
                        new FormError(FORM_UNAVAILABLE, "No available form."));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {

        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {

        void onConsentFormLoadFailure(FormError formError);
    }
}
