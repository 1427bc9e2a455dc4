/*
 * Stand-in for com.google.android.ump.ConsentRequestParameters, the parameters of a consent
 * request, made with its Builder.
 */
package com.google.android.ump;

/**
 * Keeps both settings but never reads either back, whereas the library's class answers
 * isTagForUnderAgeOfConsent and passes them to the consent request.
 */
public class ConsentRequestParameters {

    private final ConsentDebugSettings debugSettings;
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(ConsentDebugSettings debugSettings, boolean tagForUnderAgeOfConsent) {
        this.debugSettings = debugSettings;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder {

        private ConsentDebugSettings debugSettings;
        private boolean tagForUnderAgeOfConsent;

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(debugSettings, tagForUnderAgeOfConsent);
        }
    }
}
