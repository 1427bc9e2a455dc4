/*
 * Stand-in for com.tencent.liteav.demo.lvb.camerapush.PusherMoreFragment, the live-push demo's
 * "more settings" panel (served by no registry): a plain DialogFragment.
 */
package com.tencent.liteav.demo.lvb.camerapush;

import androidx.fragment.app.DialogFragment;

public class PusherMoreFragment extends DialogFragment {

    /** The stand-in has no private mode switch, so there is nothing to turn off. */
    public void closePrivateModel() {
    }
}
