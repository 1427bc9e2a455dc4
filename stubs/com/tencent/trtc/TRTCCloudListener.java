/*
 * Stand-in for com.tencent.trtc.TRTCCloudListener, the callbacks of the real-time video SDK's
 * room engine. Holds the ones the TRTCCloud stand-in fires; each does nothing unless overridden.
 */
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    /** elapsed: how long entering the room took, in ms (positive on success). */
    public void onEnterRoom(long elapsed) {
    }

    public void onExitRoom(int reason) {
    }

    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int finishedCount, int totalCount) {
    }
}
