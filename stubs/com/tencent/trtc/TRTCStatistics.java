/*
 * Stand-in for com.tencent.trtc.TRTCStatistics, the real-time video SDK's periodic statistics.
 * The app only receives it in onStatistics and reads none of its fields.
 */
package com.tencent.trtc;

public class TRTCStatistics {
}
