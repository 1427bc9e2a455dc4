/*
 * Stand-in for com.tencent.liteav.demo.lvb.camerapush.PusherBGMFragment, the live-push demo's
 * background-music panel (served by no registry). The app only implements its
 * OnBGMControllCallback, so it is a plain DialogFragment holding that interface.
 */
package com.tencent.liteav.demo.lvb.camerapush;

import androidx.fragment.app.DialogFragment;

public class PusherBGMFragment extends DialogFragment {

    /** Background-music controls, implemented by the app's broadcaster screen. */
    public interface OnBGMControllCallback {
        void onStartPlayBGM(String musicPath, int bgmLoopTimes, boolean isOnlineMusic);

        void onResumeBGM();

        void onPauseBGM();

        void onStopBGM();

        void onBGMVolumeChange(float volume);

        void onMICVolumeChange(float volume);

        void onBGMPitchChange(float pitch);
    }
}
