/*
 * Stand-in for com.tencent.rtmp.TXLivePushConfig, the live-push SDK's encoder and capture
 * settings. There is no encoder here: every setting is accepted and has no effect.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setVideoResolution(int resolution) {
    }

    public void setFrontCamera(boolean front) {
    }

    public void setVideoFPS(int fps) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setMaxVideoBitrate(int bitrate) {
    }

    public void setMinVideoBitrate(int bitrate) {
    }

    public void setAutoAdjustBitrate(boolean enable) {
    }

    public void setVideoEncodeGop(int gop) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setTouchFocus(boolean enable) {
    }

    public void setEnableZoom(boolean enable) {
    }

    public void enablePureAudioPush(boolean enable) {
    }

    public void enableAudioEarMonitoring(boolean enable) {
    }
}
