/*
 * Binds ChangePhoneActivity's view fields to views found by id and wires clicks on four views to
 * its onViewClicked, then undoes all of it in unbind. Each clickable view is held in its own field
 * only so unbind can detach its listener later.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then serves as the already-unbound flag.
   */
  private ChangePhoneActivity target;

  /**
   * This field and the three like it hold the clickable views so unbind can remove their
   * listeners.
   */
  private View view7f0a02bc;

  private View view7f0a0272;

  private View view7f0a00b8;

  private View view7f0a02d4;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails at once with a message naming the field.
    target.mTxtViewRegisterCode = Utils.findRequiredViewAsType(source, R.id.textViewRegisterCode, "field 'mTxtViewRegisterCode'", TextView.class);
    target.mEdtTextRegisterMobile = Utils.findRequiredViewAsType(source, R.id.editTextRegisterMobile, "field 'mEdtTextRegisterMobile'", EditText.class);
    target.mEdtTextRegisterPassword = Utils.findRequiredViewAsType(source, R.id.editTextRegisterPassword, "field 'mEdtTextRegisterPassword'", EditText.class);
    target.mEdtTextRePassword = Utils.findRequiredViewAsType(source, R.id.editTextRePassword, "field 'mEdtTextRePassword'", EditText.class);
    target.mEdtTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'mEdtTextCode'", EditText.class);
    // The get-code button is both a field and a click source, so it is found once, then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.imageViewGetVerified, "field 'mImgViewGetVerified' and method 'onViewClicked'");
    target.mImgViewGetVerified = Utils.castView(view, R.id.imageViewGetVerified, "field 'mImgViewGetVerified'", Button.class);
    view7f0a02bc = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    target.mImgViewSplash = Utils.findRequiredViewAsType(source, R.id.imageViewSplash, "field 'mImgViewSplash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    view7f0a0272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "method 'onViewClicked'");
    view7f0a00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRegisterAreaCode, "method 'onViewClicked'");
    view7f0a02d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the activity stops referencing its views.
    target.mTxtViewRegisterCode = null;
    target.mEdtTextRegisterMobile = null;
    target.mEdtTextRegisterPassword = null;
    target.mEdtTextRePassword = null;
    target.mEdtTextCode = null;
    target.mImgViewGetVerified = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
    target.mImgViewSplash = null;

    // Detaches each listener so the views no longer hold the activity through the click callbacks.
    view7f0a02bc.setOnClickListener(null);
    view7f0a02bc = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
    view7f0a02d4.setOnClickListener(null);
    view7f0a02d4 = null;
  }
}
