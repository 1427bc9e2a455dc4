/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.bgm.TRTCBgmManager, the TRTC demo's
 * background-music adapter (served by no registry). The app only creates and destroys it and
 * plays no music through it, so it holds nothing.
 */
package com.tencent.liteav.demo.trtc.sdkadapter.bgm;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

public class TRTCBgmManager {

    public TRTCBgmManager(TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams) {
    }

    /** Nothing was started here, so there is nothing to stop. */
    public void destroy() {
    }
}
