/*
 * Binds the two views of a gift category row to a GiftCategoryAdapter.CategoryHolder, and clears
 * them. The constructor finds both by id and throws if either is missing or has another type.
 * unbind sets them and the target to null, so a second call throws.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class GiftCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private GiftCategoryAdapter.CategoryHolder target;

  public GiftCategoryAdapter$CategoryHolder_ViewBinding(GiftCategoryAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.mLnrLayoutCategory = Utils.findRequiredViewAsType(source, R.id.linearLayoutCategory, "field 'mLnrLayoutCategory'", LinearLayout.class);
    target.mTxtViewCategory = Utils.findRequiredViewAsType(source, R.id.textViewCategory, "field 'mTxtViewCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCategoryAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutCategory = null;
    target.mTxtViewCategory = null;
  }
}
