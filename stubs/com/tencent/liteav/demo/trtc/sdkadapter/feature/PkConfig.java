/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.feature.PkConfig, a TRTC demo settings
 * holder for cross-room (PK) links (served by no registry).
 */
package com.tencent.liteav.demo.trtc.sdkadapter.feature;

public class PkConfig {

    private boolean mConnected;

    public void setConnected(boolean connected) {
        mConnected = connected;
    }

    /** Back to not connected. */
    public void reset() {
        mConnected = false;
    }
}
