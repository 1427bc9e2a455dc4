/*
 * Binds six required views of a SettingsActivity into its fields and routes clicks on
 * imageButtonBack to onViewClicked; unbind undoes both. The back view has no field on the
 * activity, so it is kept in mImageButtonBackView. unbind needs that reference to remove the
 * listener.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View mImageButtonBackView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mRcyclerViewSettings = Utils.findRequiredViewAsType(source, R.id.recyclerViewSettings, "field 'mRcyclerViewSettings'", RecyclerView.class);
    target.mAdViewOwn = Utils.findRequiredViewAsType(source, R.id.ad_view_own, "field 'mAdViewOwn'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer_own, "field 'mAdContainer'", RelativeLayout.class);
    target.mSwtchDataCollection = Utils.findRequiredViewAsType(source, R.id.switchDataCollection, "field 'mSwtchDataCollection'", Switch.class);
    target.mTxtViewID = Utils.findRequiredViewAsType(source, R.id.textViewID, "field 'mTxtViewID'", TextView.class);
    target.mTxtViewDataCollectionStatus = Utils.findRequiredViewAsType(source, R.id.textViewDataCollectionStatus, "field 'mTxtViewDataCollectionStatus'", TextView.class);
    // Only the view is required here, not a field; the message names the method, so a missing id
    // reports which handler lost its view.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    mImageButtonBackView = view;
    // DebouncingOnClickListener suppresses clicks that follow too closely on an earlier one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyclerViewSettings = null;
    target.mAdViewOwn = null;
    target.mAdContainer = null;
    target.mSwtchDataCollection = null;
    target.mTxtViewID = null;
    target.mTxtViewDataCollectionStatus = null;

    // Removing the listener stops the view from keeping the activity reachable through target
    // after unbinding.
    mImageButtonBackView.setOnClickListener(null);
    mImageButtonBackView = null;
  }
}
