/*
 * Looks up the holder's required Button from the item view when constructed and nulls it on
 * unbind; a second unbind throws because target is already cleared.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class VipPackagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPackagesAdapter.ViewHolder target;

  @UiThread
  public VipPackagesAdapter$ViewHolder_ViewBinding(VipPackagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks buttonVipPackageName or that view is not a Button.
    target.mBtnVipPackageName = Utils.findRequiredViewAsType(source, R.id.buttonVipPackageName, "field 'mBtnVipPackageName'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPackagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnVipPackageName = null;
  }
}
