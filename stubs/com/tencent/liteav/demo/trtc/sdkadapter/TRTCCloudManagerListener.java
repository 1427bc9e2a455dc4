/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener, an interface of
 * the TRTC demo's adapter classes (served by no registry). It holds the callbacks that the app's
 * activities implement. TRTCCloudManager passes TRTCCloud's listener reports on to it.
 */
package com.tencent.liteav.demo.trtc.sdkadapter;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

public interface TRTCCloudManagerListener {

    void onEnterRoom(long elapsed);

    void onExitRoom(int reason);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onStatistics(TRTCStatistics statistics);

    void onConnectOtherRoom(String userId, int errCode, String errMsg);

    void onDisConnectOtherRoom(int errCode, String errMsg);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onAudioEffectFinished(int effectId, int code);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);

    void onRecvSEIMsg(String userId, byte[] data);

    void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int finishedCount, int totalCount);
}
