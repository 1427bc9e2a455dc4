/*
 * Connects a StickerAdapter.StickerHolder to the GIF image, the price label and the tappable
 * container inside a sticker card, and clears them on unbind. StickerHolder reaches these lookups
 * through ButterKnife.bind in its constructor, which gives it non-null fields before it adds its
 * click listener.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

import pl.droidsonroids.gif.GifImageView;

public class StickerAdapter$StickerHolder_ViewBinding implements Unbinder {
    private StickerAdapter.StickerHolder target;

    public StickerAdapter$StickerHolder_ViewBinding(StickerAdapter.StickerHolder target,
                                                    View source) {
        this.target = target;

        target.mSticker = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'mSticker'", GifImageView.class);
        target.mTxtStickerPrice = Utils.findRequiredViewAsType(source, R.id.sticker_price, "field 'mTxtStickerPrice'", TextView.class);
        // sticker_holder is the view StickerHolder registers its click listener on, so this lookup
        // must succeed before that listener is set.
        target.linearLayoutSend = Utils.findRequiredViewAsType(source, R.id.sticker_holder, "field 'linearLayoutSend'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StickerAdapter.StickerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a second unbind into an IllegalStateException.
        this.target = null;

        target.mSticker = null;
        target.mTxtStickerPrice = null;
        target.linearLayoutSend = null;
    }
}
