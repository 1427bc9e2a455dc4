/*
 * Stand-in for com.tencent.liteav.demo.trtc.widget.bgm.BgmSettingFragmentDialog,
 * the TRTC demo's background-music settings dialog (served by no registry). The app only declares a field
 * of this type, so it is a plain DialogFragment.
 */
package com.tencent.liteav.demo.trtc.widget.bgm;

import androidx.fragment.app.DialogFragment;

public class BgmSettingFragmentDialog extends DialogFragment {
}
