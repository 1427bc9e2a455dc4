/*
 * Fills each field of a native ad card holder by finding its view by id in the ad layout, and
 * fails if any of the eleven views is missing or has the wrong type. This happens inside the
 * holder's constructor, before those views are registered with the NativeAdView, so every
 * registered view is non-null. unbind clears the fields and the stored holder.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class RankingGiversAdapter$UnityAdsHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; its null state marks the binding as already cleared.
   */
  private RankingGiversAdapter.UnityAdsHolder target;

  @UiThread
  public RankingGiversAdapter$UnityAdsHolder_ViewBinding(RankingGiversAdapter.UnityAdsHolder target, View source) {
    this.target = target;

    // Each lookup checks the view's type as well, so a layout change that swaps a view's class
    // fails here rather than at a later cast.
    target.mImgViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImgViewIcon'", ImageView.class);
    target.mTxtViewHeadline = Utils.findRequiredViewAsType(source, R.id.textViewHeadline, "field 'mTxtViewHeadline'", TextView.class);
    target.mTxtViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'mTxtViewBody'", TextView.class);
    target.mTxtViewAdvertiser = Utils.findRequiredViewAsType(source, R.id.textViewAdvertiser, "field 'mTxtViewAdvertiser'", TextView.class);
    target.mRtBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'mRtBar'", RatingBar.class);
    target.mTxtViewStore = Utils.findRequiredViewAsType(source, R.id.textViewStore, "field 'mTxtViewStore'", TextView.class);
    target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'mTxtViewPrice'", TextView.class);
    // This image view is bound but never set by the adapter's bind code.
    target.mImgViewGallery = Utils.findRequiredViewAsType(source, R.id.imageViewImages, "field 'mImgViewGallery'", ImageView.class);
    target.mLnrLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'mLnrLayoutAds'", LinearLayout.class);
    target.mFrmLayoutAds = Utils.findRequiredViewAsType(source, R.id.frameLayoutAds, "field 'mFrmLayoutAds'", FrameLayout.class);
    target.callToActionView = Utils.findRequiredViewAsType(source, R.id.buttonCall, "field 'callToActionView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingGiversAdapter.UnityAdsHolder target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The NativeAdView still holds its own references to the registered views, so clearing these
    // fields only drops the holder's references.
    target.mImgViewIcon = null;
    target.mTxtViewHeadline = null;
    target.mTxtViewBody = null;
    target.mTxtViewAdvertiser = null;
    target.mRtBar = null;
    target.mTxtViewStore = null;
    target.mTxtViewPrice = null;
    target.mImgViewGallery = null;
    target.mLnrLayoutAds = null;
    target.mFrmLayoutAds = null;
    target.callToActionView = null;
  }
}
