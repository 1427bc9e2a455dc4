/*
 * Stand-in for com.tencent.rtmp.TXLivePlayer, the live-play SDK's stream player. No stream or
 * renderer here: calls succeed, and starting playback reports PLAY_EVT_PLAY_BEGIN to the play
 * listener on the main looper, after startPlay has returned.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Only the play listener and the playing flag are kept; the view, config, render, rotation,
 * decoding and mute calls do nothing here, whereas the real player applies them to its playback.
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private ITXLivePlayListener mPlayListener;
    private boolean mPlaying;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mPlayListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setMute(boolean mute) {
    }

    public void startPlay(String url, int playType) {
        mPlaying = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener listener = mPlayListener;
                if (mPlaying && listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "play begin");
                    listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
                }
            }
        });
    }

    public void stopPlay(boolean clearLastFrame) {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void stopRecord() {
    }
}
