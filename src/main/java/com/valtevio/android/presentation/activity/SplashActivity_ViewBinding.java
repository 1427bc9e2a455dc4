/*
 * Binds a SplashActivity's views into its fields and routes clicks on imageViewClose and
 * buttonProceed to the same onViewClicked. That method must tell the two apart by view id. unbind
 * clears the fields, detaches both listeners and may run only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.youth.banner.Banner;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can remove the listener; mProceedView plays the same role for buttonProceed.
   */
  private View mCloseView;

  private View mProceedView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mRltLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRltLayout'", RelativeLayout.class);
    target.cbShow = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'cbShow'", CheckBox.class);
    // The close view is both a field and a click source, so it is found once as a plain View and
    // then cast. The cast fails with the field name if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imageViewClose, "field 'ivCloseSplash' and method 'onViewClicked'");
    target.ivCloseSplash = Utils.castView(view, R.id.imageViewClose, "field 'ivCloseSplash'", ImageView.class);
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.mLauchScreen = Utils.findRequiredViewAsType(source, R.id.lauch_screen, "field 'mLauchScreen'", Banner.class);
    // Same two-step lookup as the close view, with buttonProceed bound as an ImageView rather than
    // a Button.
    view = Utils.findRequiredView(source, R.id.buttonProceed, "field 'mBtnProceed' and method 'onViewClicked'");
    target.mBtnProceed = Utils.castView(view, R.id.buttonProceed, "field 'mBtnProceed'", ImageView.class);
    mProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRltLayout = null;
    target.cbShow = null;
    target.ivCloseSplash = null;
    target.llDown = null;
    target.mLauchScreen = null;
    target.mBtnProceed = null;

    // Listeners are removed through the saved views rather than the target fields, which were just
    // set to null.
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mProceedView.setOnClickListener(null);
    mProceedView = null;
  }
}
