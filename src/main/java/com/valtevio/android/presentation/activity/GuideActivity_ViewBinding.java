/*
 * Assigns GuideActivity's four @BindView fields from the layout and clears them on unbind; no
 * listeners are set here, since GuideActivity registers itself as their listener in onCreate.
 * Every lookup is required, so a missing id or a view of another type throws during binding.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mLnrTopUp = Utils.findRequiredViewAsType(source, R.id.top_up, "field 'mLnrTopUp'", LinearLayout.class);
    target.mLnrLiveStream = Utils.findRequiredViewAsType(source, R.id.live_stream, "field 'mLnrLiveStream'", LinearLayout.class);
    target.mLnrExcitingFeatures = Utils.findRequiredViewAsType(source, R.id.exciting_feature, "field 'mLnrExcitingFeatures'", LinearLayout.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.imageButtonBack, "field 'mIbBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrTopUp = null;
    target.mLnrLiveStream = null;
    target.mLnrExcitingFeatures = null;
    target.mIbBack = null;
  }
}
