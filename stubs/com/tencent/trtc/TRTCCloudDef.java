/*
 * Stand-in for com.tencent.trtc.TRTCCloudDef, the real-time video SDK's constants and parameter
 * classes. Values of the constants are the ones the app's code compares with where it writes
 * numbers (stream types 0 and 2), otherwise just distinct.
 */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    /** What a user enters a room with. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String privateMapKey;
        public String businessInfo;
        public int role;
        public String streamId;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId,
                          String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    /** A user's network quality, 1 (best) to 6. */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCSpeedTestResult {
        public String ip;
        public int quality;
        public float upLostRate;
        public float downLostRate;
        public int rtt;
    }
}
