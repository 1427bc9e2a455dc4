/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper, a TRTC demo adapter class
 * (served by no registry): the one shared holder of the video, audio and PK settings.
 */
package com.tencent.liteav.demo.trtc.sdkadapter;

import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.PkConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.VideoConfig;

public class ConfigHelper {

    private static final ConfigHelper sInstance = new ConfigHelper();

    private final VideoConfig mVideoConfig = new VideoConfig();
    private final AudioConfig mAudioConfig = new AudioConfig();
    private final PkConfig mPkConfig = new PkConfig();

    private ConfigHelper() {
    }

    public static ConfigHelper getInstance() {
        return sInstance;
    }

    public VideoConfig getVideoConfig() {
        return mVideoConfig;
    }

    public AudioConfig getAudioConfig() {
        return mAudioConfig;
    }

    public PkConfig getPkConfig() {
        return mPkConfig;
    }
}
