/*
 * Connects a GiftsAdapter.GiftsViewHolder to the four views of its gift card and releases them
 * later. The constructor looks up each view by id in source and writes it into the holder's field.
 * unbind then nulls those fields and detaches the holder from this binder.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class GiftsAdapter$GiftsViewHolder_ViewBinding implements Unbinder {
  private GiftsAdapter.GiftsViewHolder target;

  public GiftsAdapter$GiftsViewHolder_ViewBinding(GiftsAdapter.GiftsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from source or the view has
    // another type, and the quoted field name appears in that error, so the layout must contain
    // all four views.
    target.mTxtViewGiftName = Utils.findRequiredViewAsType(source, R.id.textViewGiftName, "field 'mTxtViewGiftName'", TextView.class);
    target.mImgViewGiftImage = Utils.findRequiredViewAsType(source, R.id.imageViewGiftImage, "field 'mImgViewGiftImage'", ImageView.class);
    target.mTxtViewGiftPrice = Utils.findRequiredViewAsType(source, R.id.textViewGiftPrice, "field 'mTxtViewGiftPrice'", TextView.class);
    target.mImgViewGiftBox = Utils.findRequiredViewAsType(source, R.id.imageViewGiftBox, "field 'mImgViewGiftBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsAdapter.GiftsViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtViewGiftName = null;
    target.mImgViewGiftImage = null;
    target.mTxtViewGiftPrice = null;
    target.mImgViewGiftBox = null;
  }
}
