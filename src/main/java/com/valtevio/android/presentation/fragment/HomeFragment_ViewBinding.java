/*
 * Assigns HomeFragment's radio group from the layout by id, and clears it again on unbind.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRdoGroupHome = Utils.findRequiredViewAsType(source, R.id.radioGroupHome, "field 'mRdoGroupHome'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRdoGroupHome = null;
  }
}
