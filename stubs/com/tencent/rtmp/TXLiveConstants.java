/*
 * Stand-in for com.tencent.rtmp.TXLiveConstants, the live SDK's event codes and bundle keys.
 * Where the app's listeners compare with numbers or read keys by their text, the constant has that
 * number or text (e.g. 2004 and PLAY_EVT_PLAY_BEGIN start the same branch); the rest are distinct.
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    // Keys of the event bundles
    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";
    public static final String EVT_GET_MSG = "EVT_GET_MSG";

    // Keys of the status bundles
    public static final String NET_STATUS_CPU_USAGE = "CPU_USAGE";
    public static final String NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final String NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";
    public static final String NET_STATUS_VIDEO_FPS = "VIDEO_FPS";
    public static final String NET_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";
    public static final String NET_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";

    // Pusher events
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;

    // Player events
    public static final int PLAY_EVT_CONNECT_SUCC = 2001;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;
    public static final int PLAY_EVT_GET_MESSAGE = 2012;
    public static final int PLAY_WARNING_RECONNECT = 2103;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PLAY_ERR_FILE_NOT_FOUND = -2303;
}
