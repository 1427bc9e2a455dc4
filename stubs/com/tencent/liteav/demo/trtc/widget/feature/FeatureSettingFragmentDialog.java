/*
 * Stand-in for com.tencent.liteav.demo.trtc.widget.feature.FeatureSettingFragmentDialog,
 * the TRTC demo's feature settings dialog (served by no registry). The app only declares a field
 * of this type, so it is a plain DialogFragment.
 */
package com.tencent.liteav.demo.trtc.widget.feature;

import androidx.fragment.app.DialogFragment;

public class FeatureSettingFragmentDialog extends DialogFragment {
}
