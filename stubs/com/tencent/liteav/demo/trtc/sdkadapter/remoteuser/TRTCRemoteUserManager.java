/*
 * Stand-in for com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager, the TRTC
 * demo's adapter for remote users (served by no registry). It holds only the members the app
 * calls and passes them on to the TRTCCloud it wraps.
 */
package com.tencent.liteav.demo.trtc.sdkadapter.remoteuser;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.HashSet;
import java.util.Set;

public class TRTCRemoteUserManager {

    /** Screen callbacks for remote users, implemented by the app's call screens. */
    public interface IView {
        TXCloudVideoView getRemoteUserViewById(String userId, int streamType);

        void onRemoteViewStatusUpdate(String userId, boolean hasVideo);

        void onSnapshotRemoteView(Bitmap bitmap);
    }

    /**
     * Set to 1 when a remote video starts showing through remoteUserVideoAvailable, and back to 0
     * when the last one stops or its user leaves. Each new manager starts at 0.
     */
    public static int status = 0;

    private final TRTCCloud mTRTCCloud;
    private final Set<String> mShownStreams = new HashSet<>();

    /**
     * None of the calls the app makes here asks iView for anything, so it is not kept. Custom
     * render is not stood in for: the app always passes false.
     */
    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView iView, boolean isCustomCaptureAndRender) {
        mTRTCCloud = trtcCloud;
        status = 0;
    }

    /** The user a cloud mix would be built around. The app keeps mixing off, so it is not kept. */
    public void setMixUserId(String userId) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        mTRTCCloud.muteRemoteAudio(userId, mute);
    }

    /** Renders the user's big (0) or sub (2) stream into view. */
    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView view) {
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            mTRTCCloud.startRemoteSubStreamView(userId, view);
        } else {
            mTRTCCloud.startRemoteView(userId, view);
        }
        mShownStreams.add(key(userId, streamType));
        updateStatus();
    }

    public void remoteUserVideoUnavailable(String userId, int streamType) {
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            mTRTCCloud.stopRemoteSubStreamView(userId);
        } else {
            mTRTCCloud.stopRemoteView(userId);
        }
        mShownStreams.remove(key(userId, streamType));
        updateStatus();
    }

    /** Forgets a user who left the room. */
    public void removeRemoteUser(String userId) {
        mShownStreams.remove(key(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        mShownStreams.remove(key(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB));
        updateStatus();
    }

    /**
     * The app keeps cloud mixing off (VideoConfig.setEnableCloudMixture(false)), so there is no mix
     * to update.
     */
    public void updateCloudMixtureParams() {
    }

    /** Leaves status as it is. */
    public void destroy() {
        mShownStreams.clear();
    }

    private void updateStatus() {
        status = mShownStreams.isEmpty() ? 0 : 1;
    }

    private static String key(String userId, int streamType) {
        return userId + "/" + streamType;
    }
}
