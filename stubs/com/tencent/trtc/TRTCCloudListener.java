/*
 * Stand-in for com.tencent.trtc.TRTCCloudListener, the callbacks of the real-time video SDK's
 * room engine. Each does nothing unless overridden. The TRTCCloud stand-in fires onEnterRoom,
 * onExitRoom and onSpeedTest; the others are here because the TRTCCloudManager stand-in overrides
 * them to pass them on to the app's listener.
 */
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {

    /** elapsed: how long entering the room took, in ms (positive on success). */
    public void onEnterRoom(long elapsed) {
    }

    public void onExitRoom(int reason) {
    }

    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int finishedCount, int totalCount) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserEnter(String userId) {
    }

    public void onUserExit(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    public void onAudioEffectFinished(int effectId, int code) {
    }

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    public void onRecvSEIMsg(String userId, byte[] data) {
    }
}
