/*
 * Stand-in for com.google.firebase.auth.ActionCodeSettings, the settings of the links in Firebase's
 * account emails. The app builds one and passes it nowhere, so the builder keeps nothing.
 */
package com.google.firebase.auth;

public class ActionCodeSettings {

    private ActionCodeSettings() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setUrl(String url) {
            return this;
        }

        public Builder setHandleCodeInApp(boolean handleCodeInApp) {
            return this;
        }

        public Builder setIOSBundleId(String bundleId) {
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable,
                String minimumVersion) {
            return this;
        }

        public ActionCodeSettings build() {
            return new ActionCodeSettings();
        }
    }
}
