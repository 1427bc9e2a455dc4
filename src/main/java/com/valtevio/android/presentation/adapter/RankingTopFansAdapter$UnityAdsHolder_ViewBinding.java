/*
 * Connects an UnityAdsHolder to its native ad layout: each required view is looked up by id, cast
 * to the field's type and stored in the matching holder field. unbind reverses this by clearing
 * the holder reference and nulling all eleven fields. A missing view or one of the wrong type
 * makes the lookup throw, and the quoted field name is used to describe the failure. The frame and
 * linear layouts found here are the ones the adapter toggles during bind and in initAds.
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

public class RankingTopFansAdapter$UnityAdsHolder_ViewBinding implements Unbinder {
  private RankingTopFansAdapter.UnityAdsHolder target;

  public RankingTopFansAdapter$UnityAdsHolder_ViewBinding(RankingTopFansAdapter.UnityAdsHolder target,
      View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    target.mImgViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImgViewIcon'", ImageView.class);
    target.mTxtViewHeadline = Utils.findRequiredViewAsType(source, R.id.textViewHeadline, "field 'mTxtViewHeadline'", TextView.class);
    target.mTxtViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'mTxtViewBody'", TextView.class);
    // The button found here is the one whose click listener the holder sets up and whose text
    // selects the click target.
    target.mBtnCall = Utils.findRequiredViewAsType(source, R.id.buttonCall, "field 'mBtnCall'", Button.class);
    target.mTxtViewAdvertiser = Utils.findRequiredViewAsType(source, R.id.textViewAdvertiser, "field 'mTxtViewAdvertiser'", TextView.class);
    target.mRtBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'mRtBar'", RatingBar.class);
    target.mTxtViewStore = Utils.findRequiredViewAsType(source, R.id.textViewStore, "field 'mTxtViewStore'", TextView.class);
    target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'mTxtViewPrice'", TextView.class);
    target.mImgViewGallery = Utils.findRequiredViewAsType(source, R.id.imageViewImages, "field 'mImgViewGallery'", ImageView.class);
    target.mLnrLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'mLnrLayoutAds'", LinearLayout.class);
    // This frame is hidden when the headline is empty and is also set by initAds.
    target.mFrmLayoutAds = Utils.findRequiredViewAsType(source, R.id.frameLayoutAds, "field 'mFrmLayoutAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RankingTopFansAdapter.UnityAdsHolder target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer refers to the
    // layout's views.
    target.mImgViewIcon = null;
    target.mTxtViewHeadline = null;
    target.mTxtViewBody = null;
    target.mBtnCall = null;
    target.mTxtViewAdvertiser = null;
    target.mRtBar = null;
    target.mTxtViewStore = null;
    target.mTxtViewPrice = null;
    target.mImgViewGallery = null;
    target.mLnrLayoutAds = null;
    target.mFrmLayoutAds = null;
  }
}
