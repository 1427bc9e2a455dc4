/*
 * Stand-in for com.google.android.gms.ads.RequestConfiguration, the process-wide settings of ad
 * requests (here only the test device ids), made with its Builder.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {

        private List<String> testDeviceIds;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
