/*
 * Connects the eleven view fields of a subscription card holder to the views in its inflated card,
 * and later clears them. The constructor fills each field by id with a required, typed lookup, so
 * the layout must contain every id with the matching view class. unbind clears the stored holder
 * reference first, which makes the constructor a precondition and a repeated unbind an error.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class MySubscriptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind to mark the bindings as cleared.
   */
  private MySubscriptionsAdapter.ViewHolder target;

  public MySubscriptionsAdapter$ViewHolder_ViewBinding(MySubscriptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is missing from the card or the view is not the requested class,
    // so the holder fails at construction instead of on first use.
    target.mImgViewPackageImage = Utils.findRequiredViewAsType(source, R.id.imageViewPackageImage, "field 'mImgViewPackageImage'", ImageView.class);
    target.mTxtViewValidity = Utils.findRequiredViewAsType(source, R.id.textViewValidity, "field 'mTxtViewValidity'", TextView.class);
    target.mLnrLayoutWeekPassBorder = Utils.findRequiredViewAsType(source, R.id.linearLayoutWeekPassBorder, "field 'mLnrLayoutWeekPassBorder'", LinearLayout.class);
    target.mTxtViewPass = Utils.findRequiredViewAsType(source, R.id.textViewPass, "field 'mTxtViewPass'", TextView.class);
    // This field is filled from the privilege border view, linearLayoutPrivilegeBorder.
    target.mLnrLayoutWeekPrivilegeBorder = Utils.findRequiredViewAsType(source, R.id.linearLayoutPrivilegeBorder, "field 'mLnrLayoutWeekPrivilegeBorder'", LinearLayout.class);
    target.mTxtViewPrivilege = Utils.findRequiredViewAsType(source, R.id.textViewPrivilege, "field 'mTxtViewPrivilege'", TextView.class);
    target.mLnrLayoutBorder = Utils.findRequiredViewAsType(source, R.id.linearLayoutBorder, "field 'mLnrLayoutBorder'", LinearLayout.class);
    target.mTxtViewPowers = Utils.findRequiredViewAsType(source, R.id.textViewPowers, "field 'mTxtViewPowers'", TextView.class);
    target.mImgViewCrown1 = Utils.findRequiredViewAsType(source, R.id.imageViewCrown1, "field 'mImgViewCrown1'", ImageView.class);
    target.mImgViewCrown2 = Utils.findRequiredViewAsType(source, R.id.imageViewCrown2, "field 'mImgViewCrown2'", ImageView.class);
    // The nested list is bound like the other views but is a RecyclerView, so the card layout must
    // declare that exact class.
    target.mRcyclerViewVipPackageItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewVipPackageItems, "field 'mRcyclerViewVipPackageItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySubscriptionsAdapter.ViewHolder target = this.target;
    // Guards against a second call, which would otherwise clear a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder keeps no references to the card's views after unbinding.
    target.mImgViewPackageImage = null;
    target.mTxtViewValidity = null;
    target.mLnrLayoutWeekPassBorder = null;
    target.mTxtViewPass = null;
    target.mLnrLayoutWeekPrivilegeBorder = null;
    target.mTxtViewPrivilege = null;
    target.mLnrLayoutBorder = null;
    target.mTxtViewPowers = null;
    target.mImgViewCrown1 = null;
    target.mImgViewCrown2 = null;
    target.mRcyclerViewVipPackageItems = null;
  }
}
