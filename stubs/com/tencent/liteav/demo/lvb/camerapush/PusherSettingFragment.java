/*
 * Stand-in for com.tencent.liteav.demo.lvb.camerapush.PusherSettingFragment, the live-push demo's
 * settings panel (served by no registry). The app only declares a field of this type, so it is
 * a plain DialogFragment.
 */
package com.tencent.liteav.demo.lvb.camerapush;

import androidx.fragment.app.DialogFragment;

public class PusherSettingFragment extends DialogFragment {
}
