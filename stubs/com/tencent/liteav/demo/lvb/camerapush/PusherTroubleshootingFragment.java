/*
 * Stand-in for com.tencent.liteav.demo.lvb.camerapush.PusherTroubleshootingFragment, the
 * live-push demo's troubleshooting panel (served by no registry). The app only declares a field
 * of this type, so it is a plain DialogFragment.
 */
package com.tencent.liteav.demo.lvb.camerapush;

import androidx.fragment.app.DialogFragment;

public class PusherTroubleshootingFragment extends DialogFragment {
}
