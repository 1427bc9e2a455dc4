/*
 * Binds the holder's single TextView from the given item view when constructed and clears it again
 * on unbind, so each binding is released once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class VipPackageDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPackageDetailsAdapter.ViewHolder target;

  @UiThread
  public VipPackageDetailsAdapter$ViewHolder_ViewBinding(VipPackageDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the layout has no textViewPackageItemName view or
    // that view is not a TextView.
    target.mTxtViewPackageItemName = Utils.findRequiredViewAsType(source, R.id.textViewPackageItemName, "field 'mTxtViewPackageItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPackageDetailsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtViewPackageItemName = null;
  }
}
