/*
 * Binds the two views of a StickerCategoryAdapter.CategoryHolder, the tappable category container
 * and its label, and clears them on unbind. Each lookup goes by resource id and checks the type,
 * so the category card layout must provide both ids.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class StickerCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
    private StickerCategoryAdapter.CategoryHolder target;

    public StickerCategoryAdapter$CategoryHolder_ViewBinding(StickerCategoryAdapter.CategoryHolder target,
                                                             View source) {
        this.target = target;

        // The container bound here receives the holder's click listener, so selecting a category
        // depends on this lookup succeeding.
        target.mLnrLayoutCategory = Utils.findRequiredViewAsType(source, R.id.linearLayoutCategory, "field 'mLnrLayoutCategory'", LinearLayout.class);
        target.mTxtViewCategory = Utils.findRequiredViewAsType(source, R.id.textViewCategory, "field 'mTxtViewCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        StickerCategoryAdapter.CategoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind is caught by the null check
        // above.
        this.target = null;

        target.mLnrLayoutCategory = null;
        target.mTxtViewCategory = null;
    }
}
