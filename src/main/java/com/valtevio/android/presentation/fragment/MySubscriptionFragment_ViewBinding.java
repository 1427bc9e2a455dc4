/*
 * Binds the views of MySubscriptionFragment's layout to its fields, and releases them when unbind
 * is called. The constructor looks up each view by id under the given root and writes it straight
 * into the fragment's fields. unbind sets those fields back to null so the fragment stops holding
 * the view tree. Each binding is used once: build it once, unbind it once.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class MySubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private MySubscriptionFragment target;

  public MySubscriptionFragment_ViewBinding(MySubscriptionFragment target, View source) {
    this.target = target;

    // Every lookup is required. If source has no view with the id, or the view is of another type,
    // ButterKnife throws with the quoted field description, so a layout that loses one of these
    // ids fails here at bind time.
    target.mLnrLayoutSubscription = Utils.findRequiredViewAsType(source, R.id.layout_subscription, "field 'mLnrLayoutSubscription'", LinearLayout.class);
    target.mRcyclerViewMySubscription = Utils.findRequiredViewAsType(source, R.id.recyclerViewMySubscription, "field 'mRcyclerViewMySubscription'", RecyclerView.class);
    target.mLnrLayoutVIP = Utils.findRequiredViewAsType(source, R.id.linearLayoutVIP, "field 'mLnrLayoutVIP'", LinearLayout.class);
    target.mLnrLayoutVipPackageDetail = Utils.findRequiredViewAsType(source, R.id.layoutVipPackageDetail, "field 'mLnrLayoutVipPackageDetail'", LinearLayout.class);
    target.mImgViewPackageImage = Utils.findRequiredViewAsType(source, R.id.imageViewPackageImage, "field 'mImgViewPackageImage'", ImageView.class);
    target.mLnrLayoutBorder = Utils.findRequiredViewAsType(source, R.id.linearLayoutBorder, "field 'mLnrLayoutBorder'", LinearLayout.class);
    target.mTxtViewPowers = Utils.findRequiredViewAsType(source, R.id.textViewPowers, "field 'mTxtViewPowers'", TextView.class);
    target.mImgViewCrown1 = Utils.findRequiredViewAsType(source, R.id.imageViewCrown1, "field 'mImgViewCrown1'", ImageView.class);
    target.mImgViewCrown2 = Utils.findRequiredViewAsType(source, R.id.imageViewCrown2, "field 'mImgViewCrown2'", ImageView.class);
    target.mRcyclerViewVipPackageItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewVipPackageItems, "field 'mRcyclerViewVipPackageItems'", RecyclerView.class);
    target.mLnrLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'mLnrLayoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySubscriptionFragment target = this.target;
    // A second unbind call finds a null target here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    target.mLnrLayoutSubscription = null;
    target.mRcyclerViewMySubscription = null;
    target.mLnrLayoutVIP = null;
    target.mLnrLayoutVipPackageDetail = null;
    target.mImgViewPackageImage = null;
    target.mLnrLayoutBorder = null;
    target.mTxtViewPowers = null;
    target.mImgViewCrown1 = null;
    target.mImgViewCrown2 = null;
    target.mRcyclerViewVipPackageItems = null;
    target.mLnrLayoutNoData = null;
  }
}
