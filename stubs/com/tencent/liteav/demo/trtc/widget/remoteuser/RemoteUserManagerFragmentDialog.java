/*
 * Stand-in for com.tencent.liteav.demo.trtc.widget.remoteuser.RemoteUserManagerFragmentDialog,
 * the TRTC demo's remote-user list dialog (served by no registry). The app only declares a field
 * of this type, so it is a plain DialogFragment.
 */
package com.tencent.liteav.demo.trtc.widget.remoteuser;

import androidx.fragment.app.DialogFragment;

public class RemoteUserManagerFragmentDialog extends DialogFragment {
}
