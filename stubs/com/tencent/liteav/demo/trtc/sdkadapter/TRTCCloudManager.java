/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager, an adapter class of the
 * TRTC demo (served by no registry). It holds only the members the app calls. Each one is passed
 * on to the TRTCCloud it wraps, and TRTCCloud's listener reports are passed on to the app's
 * TRTCCloudManagerListener.
 */
package com.tencent.liteav.demo.trtc.sdkadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.liteav.demo.trtc.customcapture.TestRenderVideoFrame;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

public class TRTCCloudManager {

    /** Screen callbacks for the local user, implemented by the app's call screens. */
    public interface IView {
        void onAudioVolumeEvaluationChange(boolean isShow);

        void onStartLinkMic();

        void onMuteLocalVideo(boolean isMute);

        void onMuteLocalAudio(boolean isMute);

        void onSnapshotLocalView(Bitmap bitmap);
    }

    private final TRTCCloud mTRTCCloud;
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    private final int mAppScene;
    private TRTCCloudManagerListener mTRTCListener;
    private TXCloudVideoView mLocalPreviewView;
    private boolean mIsFrontCamera = true;
    private boolean mIsFlashOn;

    /**
     * trtcParams may be null when the caller only wants the listener reports (e.g. a speed
     * test); enterRoom and switchRole need it. The manager becomes trtcCloud's listener here.
     */
    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams, int appScene) {
        mTRTCCloud = trtcCloud;
        mTRTCParams = trtcParams;
        mAppScene = appScene;
        mTRTCCloud.setListener(new CloudListener());
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        mTRTCListener = listener;
    }

    /** None of the calls the app makes here reports back to the screen, so it is not kept. */
    public void setViewListener(IView viewListener) {
    }

    /** Custom capture and render are not stood in for: the app always passes false. */
    public void initTRTCManager(boolean isCustomCaptureAndRender, boolean receivedAudio, boolean receivedVideo) {
        mTRTCCloud.setDefaultStreamRecvMode(receivedAudio, receivedVideo);
    }

    public void setSystemVolumeType(int type) {
        mTRTCCloud.setSystemVolumeType(type);
    }

    public void enableAudioHandFree(boolean isHandFree) {
        mTRTCCloud.setAudioRoute(isHandFree
                ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    public void enableEarMonitoring(boolean enable) {
        mTRTCCloud.enableAudioEarMonitoring(enable);
    }

    public void enterRoom() {
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    public void exitRoom() {
        mTRTCCloud.exitRoom();
    }

    /** Flips the role between anchor and audience and returns the new one. */
    public int switchRole() {
        int role = mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor
                ? TRTCCloudDef.TRTCRoleAudience : TRTCCloudDef.TRTCRoleAnchor;
        mTRTCParams.role = role;
        mTRTCCloud.switchRole(role);
        return role;
    }

    public void startLocalAudio() {
        mTRTCCloud.startLocalAudio();
    }

    public void stopLocalAudio() {
        mTRTCCloud.stopLocalAudio();
    }

    public void muteLocalAudio(boolean mute) {
        mTRTCCloud.muteLocalAudio(mute);
    }

    /** The view startLocalPreview renders into. */
    public void setLocalPreviewView(TXCloudVideoView view) {
        mLocalPreviewView = view;
    }

    public void startLocalPreview() {
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
    }

    public void stopLocalPreview() {
        mTRTCCloud.stopLocalPreview();
    }

    /**
     * Custom rendering is not stood in for: the app only reaches this with custom mode on, which
     * it never turns on.
     */
    public void setLocalVideoRenderListener(TestRenderVideoFrame listener) {
    }

    public void switchCamera() {
        mIsFrontCamera = !mIsFrontCamera;
        mTRTCCloud.switchCamera();
    }

    /** Turns the torch on when it is off and off when it is on. */
    public void openFlashlight() {
        mIsFlashOn = !mIsFlashOn;
        mTRTCCloud.enableTorch(mIsFlashOn);
    }

    /** Stops passing TRTCCloud's reports on. */
    public void destroy() {
        mTRTCCloud.setListener(null);
    }

    /** Passes each TRTCCloud report on to the app's listener, if one is set. */
    private class CloudListener extends TRTCCloudListener {

        @Override
        public void onEnterRoom(long elapsed) {
            if (mTRTCListener != null) mTRTCListener.onEnterRoom(elapsed);
        }

        @Override
        public void onExitRoom(int reason) {
            if (mTRTCListener != null) mTRTCListener.onExitRoom(reason);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (mTRTCListener != null) mTRTCListener.onError(errCode, errMsg, extraInfo);
        }

        @Override
        public void onUserEnter(String userId) {
            if (mTRTCListener != null) mTRTCListener.onUserEnter(userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            if (mTRTCListener != null) mTRTCListener.onUserExit(userId, reason);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (mTRTCListener != null) mTRTCListener.onUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            if (mTRTCListener != null) mTRTCListener.onUserSubStreamAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (mTRTCListener != null) mTRTCListener.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            if (mTRTCListener != null) mTRTCListener.onFirstVideoFrame(userId, streamType, width, height);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            if (mTRTCListener != null) mTRTCListener.onUserVoiceVolume(userVolumes, totalVolume);
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            if (mTRTCListener != null) mTRTCListener.onStatistics(statistics);
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            if (mTRTCListener != null) mTRTCListener.onConnectOtherRoom(userId, errCode, errMsg);
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            if (mTRTCListener != null) mTRTCListener.onDisConnectOtherRoom(errCode, errMsg);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            if (mTRTCListener != null) mTRTCListener.onNetworkQuality(localQuality, remoteQuality);
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {
            if (mTRTCListener != null) mTRTCListener.onAudioEffectFinished(effectId, code);
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            if (mTRTCListener != null) mTRTCListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {
            if (mTRTCListener != null) mTRTCListener.onRecvSEIMsg(userId, data);
        }

        @Override
        public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int finishedCount, int totalCount) {
            if (mTRTCListener != null) mTRTCListener.onSpeedTest(result, finishedCount, totalCount);
        }
    }
}
