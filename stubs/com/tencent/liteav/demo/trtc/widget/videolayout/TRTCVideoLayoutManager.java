/*
 * Stand-in for com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager, the TRTC
 * demo's video grid view (served by no registry). It is a plain FrameLayout that adds one
 * TXCloudVideoView per user and stream type. It draws no name, volume or network overlays.
 */
package com.tencent.liteav.demo.trtc.widget.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCVideoLayoutManager extends FrameLayout {

    private final Map<String, TXCloudVideoView> mVideoViews = new HashMap<>();

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view already added for this user and stream type, or a new one added as a child. */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        TXCloudVideoView view = findCloudViewView(userId, streamType);
        if (view == null) {
            view = new TXCloudVideoView(getContext());
            addView(view);
            mVideoViews.put(key(userId, streamType), view);
        }
        return view;
    }

    /** The view added for this user and stream type, or null. */
    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        return mVideoViews.get(key(userId, streamType));
    }

    /** Removes the view for this user and stream type, if there is one. */
    public void recyclerCloudViewView(String userId, int streamType) {
        TXCloudVideoView view = mVideoViews.remove(key(userId, streamType));
        if (view != null) {
            removeView(view);
        }
    }

    /** Views are not ordered by user, so the local user needs no place of its own. */
    public void setMySelfUserId(String userId) {
    }

    /** No name or avatar overlay is drawn. */
    public void updateVideoStatus(String name, boolean hasVideo, String avatar) {
    }

    /** No volume bar is drawn. */
    public void updateAudioVolume(String userId, int volume) {
    }

    /** No network quality icon is drawn. */
    public void updateNetworkQuality(String userId, int quality) {
    }

    public void showAllAudioVolumeProgressBar() {
    }

    public void hideAllAudioVolumeProgressBar() {
    }

    private static String key(String userId, int streamType) {
        return userId + "/" + streamType;
    }
}
