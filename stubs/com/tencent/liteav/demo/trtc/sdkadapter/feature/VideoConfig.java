/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.feature.VideoConfig, a TRTC demo settings
 * holder (served by no registry). It only keeps the flags the app sets.
 */
package com.tencent.liteav.demo.trtc.sdkadapter.feature;

public class VideoConfig {

    private boolean mCurIsMix;
    private boolean mEnableCloudMixture;
    private boolean mEnableVideo;
    private boolean mPublishVideo;

    public void setCurIsMix(boolean curIsMix) {
        mCurIsMix = curIsMix;
    }

    public void setEnableCloudMixture(boolean enableCloudMixture) {
        mEnableCloudMixture = enableCloudMixture;
    }

    public void setEnableVideo(boolean enableVideo) {
        mEnableVideo = enableVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        mPublishVideo = publishVideo;
    }
}
