/*
 * Stand-in for com.tencent.rtmp.TXLivePusher, the live-push SDK's camera and RTMP publisher. No
 * camera, encoder or server here: calls succeed, and starting a push reports PUSH_EVT_PUSH_BEGIN
 * to the push listener on the main looper, after startPusher has returned.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Only the config, the two listeners, the pushing flag and a lazily made audio-effect manager are
 * kept; the preview, screen-capture, pause, quality, beauty, mirror, flash, voice and BGM calls
 * are empty, whereas the real pusher acts on them, and the OnBGMNotify set here is never called
 * back.
 */
public class TXLivePusher {

    /** Background-music callbacks. */
    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int result);
    }

    private TXLivePushConfig mConfig;
    private ITXLivePushListener mPushListener;
    private OnBGMNotify mBGMNotify;
    private TXAudioEffectManager mAudioEffectManager;
    private boolean mPushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public TXLivePushConfig getConfig() {
        if (mConfig == null) {
            mConfig = new TXLivePushConfig();
        }
        return mConfig;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mPushListener = listener;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        mBGMNotify = notify;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void startScreenCapture() {
    }

    public void stopScreenCapture() {
    }

    /** Returns 0 (started). */
    public int startPusher(String url) {
        mPushing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener listener = mPushListener;
                if (mPushing && listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "push begin");
                    listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, param);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
    }

    public boolean isPushing() {
        return mPushing;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
    }

    public void setMute(boolean mute) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void switchCamera() {
    }

    public void turnOnFlashLight(boolean enable) {
    }

    public void setReverb(int type) {
    }

    public void setVoiceChangerType(int type) {
    }

    public void setMicVolume(float volume) {
    }

    public void playBGM(String path) {
    }

    public void pauseBGM() {
    }

    public void resumeBGM() {
    }

    public void stopBGM() {
    }

    public void setBGMVolume(float volume) {
    }

    public void setBGMPitch(float pitch) {
    }

    public TXAudioEffectManager getAudioEffectManager() {
        if (mAudioEffectManager == null) {
            mAudioEffectManager = new TXAudioEffectManager();
        }
        return mAudioEffectManager;
    }
}
