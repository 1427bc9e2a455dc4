/*
 * Stand-in for com.tencent.liteav.demo.trtc.widget.cdnplay.CdnPlayerSettingFragmentDialog,
 * the TRTC demo's CDN player settings dialog (served by no registry). The app only declares a field
 * of this type, so it is a plain DialogFragment.
 */
package com.tencent.liteav.demo.trtc.widget.cdnplay;

import androidx.fragment.app.DialogFragment;

public class CdnPlayerSettingFragmentDialog extends DialogFragment {
}
