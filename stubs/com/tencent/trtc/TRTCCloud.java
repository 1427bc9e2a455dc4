/*
 * Stand-in for com.tencent.trtc.TRTCCloud, the real-time video SDK's room engine (a native
 * library that can't run here). Calls succeed; entering or leaving a room and a speed test report
 * back to the listener on the main looper, after the call has returned.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The shared instance is a plain lazy singleton, and destroySharedInstance only drops the
 * reference, so the next sharedInstance call makes a fresh engine with no listener; the beauty,
 * role, preview, camera, torch, audio and remote-view calls are empty, whereas the real engine
 * acts on them.
 */
public class TRTCCloud {

    private static TRTCCloud sInstance;

    private TRTCCloudListener mListener;
    private TXAudioEffectManager mAudioEffectManager;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        sInstance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /** Reports onEnterRoom with the time the entry took, in ms and at least 1. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener listener = mListener;
                if (listener != null) {
                    // The params are never checked, so entry always succeeds here, unlike the real
                    // engine, which reports a negative code on failure; Math.max keeps a post that
                    // runs within the same millisecond at 1, not 0.
                    listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                }
            }
        });
    }

    public void exitRoom() {
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener listener = mListener;
                if (listener != null) {
                    listener.onExitRoom(0);
                }
            }
        });
    }

    /** Reports one result, with the best quality (1) and a short round trip, as test 1 of 1. */
    public void startSpeedTest(int sdkAppId, String userId, String userSig) {
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener listener = mListener;
                if (listener != null) {
                    TRTCCloudDef.TRTCSpeedTestResult result = new TRTCCloudDef.TRTCSpeedTestResult();
                    result.ip = "127.0.0.1";
                    result.quality = 1;
                    result.rtt = 20;
                    listener.onSpeedTest(result, 1, 1);
                }
            }
        });
    }

    public void setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    public void switchRole(int role) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    public void enableTorch(boolean enable) {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void setAudioRoute(int route) {
    }

    public void enableAudioEarMonitoring(boolean enable) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public TXAudioEffectManager getAudioEffectManager() {
        if (mAudioEffectManager == null) {
            mAudioEffectManager = new TXAudioEffectManager();
        }
        return mAudioEffectManager;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
