/*
 * Stand-in for com.tencent.liteav.audiosettingkit.AudioEffectDialog, the audio-effect settings
 * dialog of Tencent's audio setting kit (served by no registry). It is a plain Dialog with an
 * empty panel, holding only the setters the app calls.
 */
package com.tencent.liteav.audiosettingkit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.tencent.liteav.audio.TXAudioEffectManager;

public class AudioEffectDialog extends Dialog {

    /** Told when the panel asks to be hidden. */
    public interface OnAudioEffectPanelHideListener {
        void onClosePanel();
    }

    public AudioEffectDialog(Context context) {
        super(context);
    }

    /** The manager the panel's effects would go to. The empty panel sets none, so it is not kept. */
    public void setAudioEffectManager(TXAudioEffectManager audioEffectManager) {
    }

    /** Sets the dialog window's background to this ARGB color. */
    public void setBackgroundColor(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    /** The empty panel has no hide control to tell the listener about, so it is not kept. */
    public void setOnAudioEffectPanelHideListener(OnAudioEffectPanelHideListener listener) {
    }
}
