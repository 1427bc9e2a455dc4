/*
 * Connects the view fields of an UnityAdsHolder to the native ad card layout, and later detaches
 * them. The constructor resolves all eleven fields by resource id under the given root and writes
 * them into the holder. unbind clears the same fields and can run only once.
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

public class RankingClansAdapter$UnityAdsHolder_ViewBinding implements Unbinder {
  private RankingClansAdapter.UnityAdsHolder target;

  public RankingClansAdapter$UnityAdsHolder_ViewBinding(RankingClansAdapter.UnityAdsHolder target,
      View source) {
    this.target = target;

    // Every listed id must exist in source with the stated view type, or the lookup throws an
    // exception naming the field, so the card layout has to provide all eleven views.
    target.mImgViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'mImgViewIcon'", ImageView.class);
    target.mTxtViewHeadline = Utils.findRequiredViewAsType(source, R.id.textViewHeadline, "field 'mTxtViewHeadline'", TextView.class);
    target.mTxtViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'mTxtViewBody'", TextView.class);
    target.mBtnCall = Utils.findRequiredViewAsType(source, R.id.buttonCall, "field 'mBtnCall'", Button.class);
    target.mTxtViewAdvertiser = Utils.findRequiredViewAsType(source, R.id.textViewAdvertiser, "field 'mTxtViewAdvertiser'", TextView.class);
    target.mRtBar = Utils.findRequiredViewAsType(source, R.id.starRatingBar, "field 'mRtBar'", RatingBar.class);
    target.mTxtViewStore = Utils.findRequiredViewAsType(source, R.id.textViewStore, "field 'mTxtViewStore'", TextView.class);
    target.mTxtViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'mTxtViewPrice'", TextView.class);
    // The field name and the id differ here: mImgViewGallery is bound to imageViewImages.
    target.mImgViewGallery = Utils.findRequiredViewAsType(source, R.id.imageViewImages, "field 'mImgViewGallery'", ImageView.class);
    target.mLnrLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'mLnrLayoutAds'", LinearLayout.class);
    target.mFrmLayoutAds = Utils.findRequiredViewAsType(source, R.id.frameLayoutAds, "field 'mFrmLayoutAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RankingClansAdapter.UnityAdsHolder target = this.target;
    // Because target is cleared first, a repeated call fails with this exception before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer points at the card's views.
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
