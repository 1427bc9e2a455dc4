/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig, a TRTC demo settings
 * holder (served by no registry). It only keeps the flags the app sets or reads; ear monitoring
 * starts off.
 */
package com.tencent.liteav.demo.trtc.sdkadapter.feature;

public class AudioConfig {

    private boolean mEnableAudio;
    private boolean mEnableEarMonitoring;
    private boolean mRecording;

    public void setEnableAudio(boolean enableAudio) {
        mEnableAudio = enableAudio;
    }

    public boolean isEnableEarMonitoring() {
        return mEnableEarMonitoring;
    }

    public void setRecording(boolean recording) {
        mRecording = recording;
    }
}
