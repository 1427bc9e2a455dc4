/*
 * Binds the reset-password screen's views onto a ResetPasswordActivity and sends clicks on seven
 * of them to the activity's single onViewClicked handler. The constructor looks up each view under
 * a source view and casts the ones the activity keeps as fields. It also keeps every clickable
 * view in its own field so that unbind can later detach that view's listener. unbind reverses the
 * work: it clears the activity's fields, removes each click listener and drops the held views, and
 * it may run only once per binding.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private ResetPasswordActivity target;

  /**
   * Each view7f... field keeps one clickable view only so unbind can remove its listener. Four of
   * these views are also assigned to activity fields, while three of them only get a listener.
   */
  private View view7f090096;

  private View view7f0900b2;

  private View view7f090137;

  private View view7f09013f;

  private View view7f09016a;

  private View view7f090220;

  private View view7f09024b;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups below cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The field description string is used only in the error raised when the view is missing or
    // has the wrong type.
    target.mLnrLayoutSignUp = Utils.findRequiredViewAsType(source, R.id.linearLayoutRegisterMobile, "field 'mLnrLayoutSignUp'", LinearLayout.class);
    // Lookup and cast are split here because the same view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.textViewRegisterCode, "field 'mTxtViewRegisterCode' and method 'onViewClicked'");
    target.mTxtViewRegisterCode = Utils.castView(view, R.id.textViewRegisterCode, "field 'mTxtViewRegisterCode'", TextView.class);
    view7f090220 = view;
    // A debouncing listener drops rapid repeated taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the seven
        // sources apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.mEdtTextRegisterMobile = Utils.findRequiredViewAsType(source, R.id.editTextRegisterMobile, "field 'mEdtTextRegisterMobile'", EditText.class);
    target.mEdtTextRegisterPassword = Utils.findRequiredViewAsType(source, R.id.editTextRegisterPassword, "field 'mEdtTextRegisterPassword'", EditText.class);
    target.mEdtTextRePassword = Utils.findRequiredViewAsType(source, R.id.editTextRePassword, "field 'mEdtTextRePassword'", EditText.class);
    target.mEdtTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'mEdtTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewGetVerified, "field 'mImgViewGetVerified' and method 'onViewClicked'");
    // The imageViewGetVerified element is cast to Button, so the layout must provide a Button
    // under that id.
    target.mImgViewGetVerified = Utils.castView(view, R.id.imageViewGetVerified, "field 'mImgViewGetVerified'", Button.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageButtonRegisterPassword, "field 'mImgButtonRegisterPassword' and method 'onViewClicked'");
    target.mImgButtonRegisterPassword = Utils.castView(view, R.id.imageButtonRegisterPassword, "field 'mImgButtonRegisterPassword'", ImageButton.class);
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonRePassword, "field 'mImgButtonRePassword' and method 'onViewClicked'");
    target.mImgButtonRePassword = Utils.castView(view, R.id.imageButtonRePassword, "field 'mImgButtonRePassword'", ImageButton.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no activity field; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.frameLayoutMobile, "method 'onViewClicked'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonResetPassword, "method 'onViewClicked'");
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRegisterAreaCode, "method 'onViewClicked'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind call
    // reaches the throw instead of clearing twice.
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it stop referencing views after unbind.
    target.mLnrLayoutSignUp = null;
    target.mTxtViewRegisterCode = null;
    target.mEdtTextRegisterMobile = null;
    target.mEdtTextRegisterPassword = null;
    target.mEdtTextRePassword = null;
    target.mEdtTextCode = null;
    target.mImgViewGetVerified = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
    target.mImgButtonRegisterPassword = null;
    target.mImgButtonRePassword = null;

    // Each listener is removed before its view reference is dropped, because after this line the
    // binding can no longer reach that view.
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
