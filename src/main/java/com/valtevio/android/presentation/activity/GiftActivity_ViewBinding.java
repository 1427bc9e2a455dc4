/*
 * Wires a GiftActivity's download seek bar and percent text view to their layout views on
 * construction, and clears both references on unbind; each binding can be unbound only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class GiftActivity_ViewBinding implements Unbinder {
    private GiftActivity target;

    public GiftActivity_ViewBinding(GiftActivity giftActivity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(giftActivity, giftActivity.getWindow().getDecorView());
    }

    public GiftActivity_ViewBinding(GiftActivity giftActivity, View view) {
        this.target = giftActivity;
        giftActivity.mSkBarDownload = Utils.findRequiredViewAsType(view, R.id.seekBarDownload, "field 'mSkBarDownload'", SeekBar.class);
        giftActivity.mTxtViewPercent = Utils.findRequiredViewAsType(view, R.id.textViewPercent, "field 'mTxtViewPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftActivity giftActivity = this.target;
        if (giftActivity == null) {
            // A second unbind lands here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        giftActivity.mSkBarDownload = null;
        giftActivity.mTxtViewPercent = null;
    }
}
