/*
 * ButterKnife binding for a native ad row holder. The constructor finds each required view by id
 * in source and assigns it to the holder's fields, which the holder's constructor then registers
 * with the NativeAdView. unbind clears every field and the target, so the holder can't be unbound
 * twice.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class RankingBroadcastersAdapter$UnityAdsHolder_ViewBinding implements Unbinder {
  private RankingBroadcastersAdapter.UnityAdsHolder target;

  public RankingBroadcastersAdapter$UnityAdsHolder_ViewBinding(
      RankingBroadcastersAdapter.UnityAdsHolder target, View source) {
    this.target = target;

    // Every view is required, including store and gallery, so the ad layout must contain all
    // eleven ids or binding fails.
    target.mImgViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImgViewIcon'", ImageView.class);
    target.mTxtViewHeadline = Utils.findRequiredViewAsType(source, R.id.textViewHeadline, "field 'mTxtViewHeadline'", TextView.class);
    target.mTxtViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'mTxtViewBody'", TextView.class);
    target.mTxtViewAdvertiser = Utils.findRequiredViewAsType(source, R.id.textViewAdvertiser, "field 'mTxtViewAdvertiser'", TextView.class);
    target.mRtBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'mRtBar'", RatingBar.class);
    target.mTxtViewStore = Utils.findRequiredViewAsType(source, R.id.textViewStore, "field 'mTxtViewStore'", TextView.class);
    target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'mTxtViewPrice'", TextView.class);
    target.mImgViewGallery = Utils.findRequiredViewAsType(source, R.id.imageViewImages, "field 'mImgViewGallery'", ImageView.class);
    target.mLnrLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'mLnrLayoutAds'", LinearLayout.class);
    target.mFrmLayoutAds = Utils.findRequiredViewAsType(source, R.id.frameLayoutAds, "field 'mFrmLayoutAds'", FrameLayout.class);
    // The call-to-action view must be a Button, since the holder passes it to setCallToActionView
    // and onBindViewHolder sets its text.
    target.callToActionView = Utils.findRequiredViewAsType(source, R.id.buttonCall, "field 'callToActionView'", Button.class);
  }

  @Override
  public void unbind() {
    RankingBroadcastersAdapter.UnityAdsHolder target = this.target;
    // Clearing target first makes any later unbind throw, not silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
