/*
 * Connects VipPackagesFragment's annotated fields to views in its layout and routes clicks on the
 * subscribe button to onViewClicked. unbind reverses this, and a second call throws. Only the
 * subscribe button gets a listener, so it is the only view kept beyond the fragment's own fields.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class VipPackagesFragment_ViewBinding implements Unbinder {
  private VipPackagesFragment target;

  private View buttonSubscribeView;

  public VipPackagesFragment_ViewBinding(final VipPackagesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view is not of the requested
    // class; the quoted text names the field for that message.
    target.mRcyclerViewVipChoice = Utils.findRequiredViewAsType(source, R.id.recyclerViewVipChoice, "field 'mRcyclerViewVipChoice'", RecyclerView.class);
    target.mLnrLayoutVIP = Utils.findRequiredViewAsType(source, R.id.linearLayoutVIP, "field 'mLnrLayoutVIP'", LinearLayout.class);
    target.mSpnVipPackages = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpnVipPackages'", Spinner.class);
    target.mLnrLayoutVipPackageDetail = Utils.findRequiredViewAsType(source, R.id.layoutVipPackageDetail, "field 'mLnrLayoutVipPackageDetail'", LinearLayout.class);
    target.mImgViewPackageImage = Utils.findRequiredViewAsType(source, R.id.imageViewPackageImage, "field 'mImgViewPackageImage'", ImageView.class);
    target.mLnrLayoutBorder = Utils.findRequiredViewAsType(source, R.id.linearLayoutBorder, "field 'mLnrLayoutBorder'", LinearLayout.class);
    target.mTxtViewPowers = Utils.findRequiredViewAsType(source, R.id.textViewPowers, "field 'mTxtViewPowers'", TextView.class);
    target.mImgViewCrown1 = Utils.findRequiredViewAsType(source, R.id.imageViewCrown1, "field 'mImgViewCrown1'", ImageView.class);
    target.mImgViewCrown2 = Utils.findRequiredViewAsType(source, R.id.imageViewCrown2, "field 'mImgViewCrown2'", ImageView.class);
    target.mRcyclerViewVipPackageItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewVipPackageItems, "field 'mRcyclerViewVipPackageItems'", RecyclerView.class);
    target.mFrmLayoutSubscribe = Utils.findRequiredViewAsType(source, R.id.frameLayoutSubscribe, "field 'mFrmLayoutSubscribe'", FrameLayout.class);
    // The subscribe button is both a field and a click source, so it is found once, cast for the
    // field and kept in buttonSubscribeView for unbinding.
    view = Utils.findRequiredView(source, R.id.buttonSubscribe, "field 'mBtnSubscribe' and method 'onViewClicked'");
    target.mBtnSubscribe = Utils.castView(view, R.id.buttonSubscribe, "field 'mBtnSubscribe'", Button.class);
    buttonSubscribeView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap on subscribe
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPackagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy, so none
    // of them may be used until binding runs again.
    target.mRcyclerViewVipChoice = null;
    target.mLnrLayoutVIP = null;
    target.mSpnVipPackages = null;
    target.mLnrLayoutVipPackageDetail = null;
    target.mImgViewPackageImage = null;
    target.mLnrLayoutBorder = null;
    target.mTxtViewPowers = null;
    target.mImgViewCrown1 = null;
    target.mImgViewCrown2 = null;
    target.mRcyclerViewVipPackageItems = null;
    target.mFrmLayoutSubscribe = null;
    target.mBtnSubscribe = null;

    // Detaching the listener stops the button from calling into the fragment after unbinding.
    buttonSubscribeView.setOnClickListener(null);
    buttonSubscribeView = null;
  }
}
