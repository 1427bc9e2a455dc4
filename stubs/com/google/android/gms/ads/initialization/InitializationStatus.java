/*
 * Stand-in for com.google.android.gms.ads.initialization.InitializationStatus, what
 * MobileAds.initialize reports: the status of each mediation adapter by class name (none here).
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {

    private final Map<String, Object> adapterStatusMap;

    public InitializationStatus(Map<String, Object> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, Object> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
