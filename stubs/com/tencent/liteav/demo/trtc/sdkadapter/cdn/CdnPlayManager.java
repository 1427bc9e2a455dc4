/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.cdn.CdnPlayManager, the TRTC demo's CDN
 * playback adapter (served by no registry). The app never creates one and only destroys it when
 * it is there, so it holds nothing.
 */
package com.tencent.liteav.demo.trtc.sdkadapter.cdn;

public class CdnPlayManager {

    public void destroy() {
    }
}
