/*
 * Stand-in for com.tencent.rtmp.TXLivePlayConfig, the live-play SDK's buffering and message
 * settings. There is no stream here: every setting is accepted and has no effect.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean enable) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setEnableMessage(boolean enable) {
    }
}
