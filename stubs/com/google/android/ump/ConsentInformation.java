/*
 * Stand-in for com.google.android.ump.ConsentInformation, the user's consent state for ads. Here
 * consent is not required: getConsentStatus is always ConsentStatus.NOT_REQUIRED.
 */
package com.google.android.ump;

public class ConsentInformation {

    ConsentInformation() {
    }

    public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    public interface ConsentStatus {

        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
    }
}
