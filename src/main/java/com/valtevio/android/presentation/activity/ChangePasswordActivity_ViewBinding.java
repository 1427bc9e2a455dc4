/*
 * Connects ChangePasswordActivity's annotated fields and its click handler to views in its layout,
 * and undoes that in unbind. The two-argument constructor looks up each id in source and fails if
 * a view is missing or has the wrong type. It then assigns the activity's fields and routes clicks
 * from the re-type field, the back button and the confirm button to onViewClicked. The clickable
 * views are kept in fields so unbind can remove their listeners.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind and is used to detect a second call.
   */
  private ChangePasswordActivity target;

  private View view7f0a018a;

  private View view7f0a0272;

  private View view7f0a00b8;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view holds the whole window content, so this constructor only finds the views
    // after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtTextOldPassword = Utils.findRequiredViewAsType(source, R.id.editTextOldPassword, "field 'mEdtTextOldPassword'", EditText.class);
    target.mEdtTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'mEdtTextNewPassword'", EditText.class);
    // The raw view is fetched and then cast because it is both a field and a click source, and the
    // uncast view is kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.editTextRePassword, "field 'mEdtTextRePassword' and method 'onViewClicked'");
    target.mEdtTextRePassword = Utils.castView(view, R.id.editTextRePassword, "field 'mEdtTextRePassword'", EditText.class);
    view7f0a018a = view;
    // The debouncing listener ignores clicks that arrive too soon after an earlier one, which
    // limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    target.mImgViewSplash = Utils.findRequiredViewAsType(source, R.id.imageViewSplash, "field 'mImgViewSplash'", ImageView.class);
    // The back button is looked up only to attach the click handler; no activity field holds it.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be used.
    target.mEdtTextOldPassword = null;
    target.mEdtTextNewPassword = null;
    target.mEdtTextRePassword = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
    target.mImgViewSplash = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener objects.
    view7f0a018a.setOnClickListener(null);
    view7f0a018a = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
  }
}
